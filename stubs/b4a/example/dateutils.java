// Stand-in for the B4A library module b4a.example.dateutils (DateUtils): the app only declares fields of this module type and calls none of its subs.
package b4a.example;

/**
 * Empty here, unlike B4A's DateUtils module, which has subs.
 */
public class dateutils {
}
