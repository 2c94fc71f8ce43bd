// Stand-in for the myPOS Smart SDK (com.mypos.smartsdk.exceptions.FunctionalityNotSupportedException):
// unchecked, as the callers declare it without catching it.
package com.mypos.smartsdk.exceptions;

public class FunctionalityNotSupportedException extends RuntimeException {
}
