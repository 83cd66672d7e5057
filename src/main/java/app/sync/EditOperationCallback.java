/*
 * Handles the server's reply to a push of queued edit operations for one OperationQueue. On
 * failure it logs, clears the queue's pushing flag and runs a ReloadTask. On success it runs a
 * ReloadTask and parses the reply. It then checks the processed operation IDs against the IDs that
 * were sent and reports any mismatch, hands the processed IDs to a BatchTask and notifies the
 * queue's gate. Finally it clears pushing and may start the next push. Both handlers reset the
 * shared pushing flag on every return path shown.
 */
package app.sync;

import android.os.Handler;

import app.core.SyncOperationTable;
import app.core.TagSearchHelper;
import com.lorribex.anylist.monitors.ApplicationStateMonitor;
import app.list.display.ExecutorHolder;
import app.util2.AppLog;
import app.anylist.api.ResponseListener;
import app.search.ErrorReporter;
import app.tasks.QueueFlushRunnable;
import checks.Preconditions;

import kotlin.collections.EmptyList;

import java.util.HashMap;
import java.util.List;

import math.HttpResponse;

import pcov.proto.Model;

public final class EditOperationCallback implements ResponseListener {
    public final OperationQueue operationQueue;
    /**
     * IDs of the operations in the push that this callback answers, in send order; they are only
     * compared against the server's list, never changed.
     */
    public final List<String> sentOperations;

    public EditOperationCallback(OperationQueue operationQueue, List<String> sentOperations) {
        this.operationQueue = operationQueue;
        this.sentOperations = sentOperations;
    }

    @Override
    public final void onFailure(HttpResponse httpResponse) {
        OperationQueue operationQueue = this.operationQueue;
        AppLog.log("FAILED - push edit operations to " + operationQueue.endpointName);

        operationQueue.pushing = false;

        TagSearchHelper.runInTransaction(false, new ReloadTask(operationQueue, 1));
    }

    @Override
    public final void onSuccess(HttpResponse httpResponse) {
        Model.PBEditOperationResponse editOperationResponse;
        String queueId = this.operationQueue.queueId;
        // The reload is started before parsing, so even when parsing fails it runs.
        TagSearchHelper.runInTransaction(false, new ReloadTask(operationQueue, 0));
        try {
            editOperationResponse = Model.PBEditOperationResponse.parseFrom(
                    (byte[]) httpResponse.body);
        } catch (Exception e) {
            ErrorReporter.report(e, null, null, 6);
            operationQueue.pushing = false;
            return;
        }

        List<String> processedOperations = editOperationResponse.getProcessedOperationsList();
        // A null list is treated as empty, so the equality check and indexOf below always have a
        // list to work on.
        if (processedOperations == null) {
            processedOperations = EmptyList.INSTANCE;
        }
        // The checks below only report problems; whatever they find, the server's processed list
        // is still what goes to BatchTask afterwards.
        if (!sentOperations.equals(processedOperations)) {
            // check for correctness of processed ops in response
            int indexOfFirstSentOperation = sentOperations.size() > 0 ?
                    processedOperations.indexOf(sentOperations.get(0)) : -1;
            if (indexOfFirstSentOperation != -1) {
                if (indexOfFirstSentOperation != 0) {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("sentOperationIDs", sentOperations);
                    hashMap.put("processedOperationIDs", processedOperations);
                    RuntimeException exception = new RuntimeException(
                            "ALServerSentPreviouslyProcessedOperationIDs"
                    );
                    ErrorReporter.report(exception, null, hashMap, 2);
                }

                // Both lists are read with the same index i, starting one past the match, so a
                // nonzero match shifts which pairs are compared. For example, with sent [a, b] and
                // processed [x, a, b], i starts at 2 and the loop does not run because the sent
                // size is 2.
                int i = 1;
                for (i = indexOfFirstSentOperation + 1;
                     i < sentOperations.size() && i < processedOperations.size(); ++i) {
                    if (!Preconditions.areEqual(sentOperations.get(i), processedOperations.get(i))) {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("sentOperationIDs", sentOperations);
                        hashMap.put("processedOperationIDs", processedOperations);
                        RuntimeException e = new RuntimeException(
                                "ALServerProcessedOperationIDsOutOfOrder"
                        );
                        ErrorReporter.report(e, null, hashMap, 2);
                        break;
                    }
                }

                // After the loop, i is where the comparison stopped. If every sent position was
                // used but the server list is longer, the server returned extra IDs. For example,
                // sent [a] and processed [a, c] leave i at 1, and since 1 <= 1 and 1 < 2 the
                // extras are reported. A break on an out-of-order pair leaves i below the sent
                // size, so that case skips this report.
                if ((sentOperations.size() <= i) && (i < processedOperations.size())) {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("sentOperationIDs", sentOperations);
                    hashMap.put("processedOperationIDs", processedOperations);
                    RuntimeException exception = new RuntimeException(
                            "ALServerSentExtraProcessedOperationIDs"
                    );
                    ErrorReporter.report(exception, null, hashMap, 2);
                }
            } else {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("sentOperationIDs", sentOperations);
                hashMap.put("processedOperationIDs", processedOperations);
                RuntimeException e = new RuntimeException(
                        "ALServerDidNotProcessFirstOperationID"
                );
                ErrorReporter.report(e, null, hashMap, 2);
            }
        }

        // The server's processed IDs, not sentOperations, are what is handed on, so a partial or
        // reordered reply decides what is treated as done.
        TagSearchHelper.runInTransaction(true,
                new BatchTask(0, processedOperations));

        operationQueue.gate.onEditResponse(operationQueue, editOperationResponse);
        operationQueue.pushing = false;
        // A follow-up push needs the app in the foreground, rows still queued under this queueId,
        // and at least one operation processed by the server. The last condition keeps a reply
        // that processed nothing from starting an immediate repeat push.
        if ((ApplicationStateMonitor.instance.getState() == ApplicationStateMonitor.State.Foreground) &&
                SyncOperationTable.instance.countRows(
                        "operationQueueId = ?",
                        new String[]{queueId}) > 0L &&
                editOperationResponse.getProcessedOperationsList().size() > 0) {
            List<?> operations = SyncOperationTable.instance.getOperationsForQueue(queueId);
            // With up to 200 pending operations the push starts at once. Above that, any earlier
            // delayed flush is cancelled and one new QueueFlushRunnable is posted for one second
            // later, so each queue keeps at most one pending callback.
            if (operations.size() <= 200) {
                operationQueue.pushOperations();
            } else {
                if (operationQueue.callback != null) {
                    ((Handler) ExecutorHolder.monitor.handler).removeCallbacks(operationQueue.callback);
                    operationQueue.callback = null;
                }
                QueueFlushRunnable pushRunnable = new QueueFlushRunnable(operationQueue, 12);
                operationQueue.callback = pushRunnable;
                ExecutorHolder.monitor.postDelayed(pushRunnable, 1000L);
            }
        }
    }
}
