// Stand-in for the B4A library class anywheresoftware.b4a.agraham.threading.Threading: a module's thread handle that also runs subs on the main thread.
package anywheresoftware.b4a.agraham.threading;

import anywheresoftware.b4a.BA;

public class Threading {
    private BA ba;
    private String eventName;
    private int priority = Thread.NORM_PRIORITY;

    /** Ties the object to the module (its subs) and the event-name prefix of its events. */
    public void Initialise(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    public int getMaxPriority() {
        return Thread.MAX_PRIORITY;
    }

    /** The priority of the thread this object runs work on. */
    public void setPriority(int priority) {
        // Only stored in this stub; in the library it sets the priority of threads the object
        // starts.
        this.priority = priority;
    }

    /** Posts a call of the module's sub, with the arguments, to the main thread. False if it could not be posted. */
    public boolean RunOnGuiThread(final String sub, final Object[] args) {
        return BA.handler().post(new Runnable() {
            public void run() {
                ba.raiseEvent(Threading.this, sub, args == null ? new Object[0] : args);
            }
        });
    }
}
