/*
 * Builds an app-notice operation builder with its metadata already set, or returns null with a
 * warning when no user is signed in. The metadata gets an id from a fresh random UUID, the current
 * user's id and the handler id the caller passes. The caller then adds the notice payload to the
 * returned builder.
 */
package app.sync2;

import account.CurrentUser;

import com.google.protobuf.GeneratedMessageLite;

import app.util2.UuidStrings;

import java.util.UUID;

import logging.Logger2;

import pcov.proto.Model;

/*
   Модуль для создания новых уведомлений
   - Создаёт объект с уведомлением - Operation
   - Реализует метаданные: присваивает новый UUID, приписывает текущего пользователя, подпись обработчика, класс операции
*/
public abstract class AppNoticeOperations {
    // Создание операции уведомления с метаданными
    public static Model.PBAppNoticeOperation.Builder newAppNoticeOperation(String handlerId) {
        Model.PBAppNoticeOperation.Builder appNoticeOperation = Model.PBAppNoticeOperation.newBuilder();
        // The global current user is read once; null leads to the null return below, so callers
        // must check the result.
        CurrentUser currentUser = CurrentUser.current;
        if (currentUser != null) {
            String userID = currentUser.userId;
            Model.PBOperationMetadata.OperationClass operationClass = Model.PBOperationMetadata.OperationClass.UndefinedOperation;
            int defaultClass = operationClass.getNumber();
            Model.PBOperationMetadata.Builder metadata = Model.PBOperationMetadata.newBuilder();
            // A new random UUID per call gives every operation its own id.
            UUID uuid = UUID.randomUUID();
            metadata.setOperationId(UuidStrings.toUnhyphenatedString(uuid));
            metadata.setUserId(userID);
            metadata.setHandlerId(handlerId);
            if (defaultClass != operationClass.getNumber()) {
                metadata.setOperationClass(defaultClass);
            }
            GeneratedMessageLite builtMetadata = metadata.build();
            appNoticeOperation.setMetadata((Model.PBOperationMetadata) builtMetadata);
            return appNoticeOperation;
        }
        Logger2.warn("currentUserID should only be called when a user exists (check currentUserExists property)");
        return null;
    }
}
