/*
 * Keeps one static printermain reference. Through jobbuilder.PrepareJobs it merges that
 * printermain's pendingJobs into _jobqueue and removes null entries before a batch runs.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.objects.collections.List;

/**
 * Code module behind printermain's batch: printermain._initialize registers itself here, and
 * _dojobs calls jobbuilder.PrepareJobs() before it walks the queue.
 */
public class printerservice {
    /** The printermain whose queue is prepared; set by printermain._initialize. */
    public static printermain _printermain = null;

    public static class jobbuilder {
        /**
         * Makes the queue ready for one batch: jobs left in pendingJobs (handed over outside
         * _addjob) join the end of _jobqueue in their order, and empty (null) entries are dropped,
         * so every printer receives the same jobs in the order they were added.
         */
        public static String PrepareJobs() throws Exception {
            printermain _pm = _printermain;
            // Does nothing until a printermain with an initialized queue has been registered.
            if (_pm == null || _pm._jobqueue == null || !_pm._jobqueue.IsInitialized()) return "";
            if (_pm.pendingJobs != null && _pm.pendingJobs.IsInitialized() && _pm.pendingJobs.getSize() > 0) {
                _pm._jobqueue.AddAll(_pm.pendingJobs);
                _pm.pendingJobs.Clear();
            }
            // Walks backwards so each RemoveAt leaves the unvisited indexes in place. For example,
            // [A, null, null, B] becomes [A, B].
            for (int i = _pm._jobqueue.getSize() - 1; i >= 0; i--) {
                if (_pm._jobqueue.Get(i) == null) _pm._jobqueue.RemoveAt(i);
            }
            return "";
        }
    }
}
