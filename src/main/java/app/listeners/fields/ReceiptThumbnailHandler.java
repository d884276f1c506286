/*
 * A Kotlin four-argument function bound to a detail activity that handles taps on the receipt
 * thumbnail. invoke casts its arguments and passes them to onReceiptThumbnailPressed, which acts
 * only while the view model reports the draft button as visible. It then branches on the
 * placeholder ordinal to refresh the transaction, retry a failed receipt lookup, open the receipt
 * viewer or launch a file-or-camera chooser. Results come back to the activity under request codes
 * 103 and 102.
 */
package app.listeners.fields;

import com.sylatix.smartdata.R;
import android.content.Intent;
import android.os.Parcelable;

import androidx.core.content.FileProvider;

import app.bulkedit2.ClaimStatus;
import app.bulkedit2.ReceiptLookupResult;
import app.bulkedit2.Transaction;
import app.receipt.ReceiptFiles;
import app.transactiondetail.TransactionDetailViewModel;
import app.transaction.detail.ui.TransactionDetailHeaderUiModel;

import com.sylatix.smartdata.receipt.ReceiptImageActivity;
import com.sylatix.smartdata.transactionDetail.view.TransactionDetailActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Bound reference to TransactionDetailActivity.onReceiptThumbnailPressed.
public final class ReceiptThumbnailHandler extends FunctionReferenceImpl implements Function4 {

    /**
     * Arguments arrive untyped in declaration order: placeholder type, file path, PDF flag, then
     * claim status.
     */
    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4) {
        TransactionDetailHeaderUiModel.ReceiptPlaceholderType placeholderType =
                (TransactionDetailHeaderUiModel.ReceiptPlaceholderType) p1;
        String imageFilePath = (String) p2;
        // The PDF flag must be non-null, since it is unboxed here.
        boolean imageIsPdf = ((Boolean) p3).booleanValue();
        ClaimStatus status = (ClaimStatus) p4;
        onReceiptThumbnailPressed(placeholderType, imageFilePath, imageIsPdf, status);
        return Unit.INSTANCE;
    }

     private void onReceiptThumbnailPressed(TransactionDetailHeaderUiModel.ReceiptPlaceholderType placeholderType,
                                            String imageFilePath, boolean imageIsPdf,
                                            ClaimStatus status) {
        TransactionDetailActivity activity = (TransactionDetailActivity) this.receiver;
        TransactionDetailViewModel viewModel = activity.viewModel;
        // Boolean.TRUE.equals treats a null value like false, so taps are ignored until the value
        // is true.
        if (Boolean.TRUE.equals(viewModel.isDraftButtonVisible().getValue())) {
            // Ordinal 1 retries the lookup or refreshes, ordinal 2 refreshes, and ordinal 3 opens
            // or adds a receipt; any other ordinal does nothing.
            int i = placeholderType.ordinal();
            if (i != 1) {
                if (i != 2) {
                    if (i == 3) {
                        if (imageFilePath != null) {
                            TransactionDetailViewModel viewModel2 = activity.viewModel;
                            Transaction transaction = viewModel2.getWorkingTx();
                            if (transaction != null) {
                                viewModel2.getAnalyticsProvider().trackEvent("Tap Receipt Image",
                                        viewModel2.transactionAnalyticsParams(transaction, false));
                            }
                            // An approved claim opens the viewer without its remove button; any
                            // other status, null included, shows the button.
                            boolean hideRemoveButton = status == ClaimStatus.APPROVED;
                            Intent intent = new Intent(activity, ReceiptImageActivity.class)
                                    .putExtra("args_img_file_path", imageFilePath)
                                    .putExtra("args_img_is_pdf", imageIsPdf)
                                    .putExtra("args_hide_remove_button", hideRemoveButton);
                            // Request code 103 lets the activity tell viewer results apart from
                            // the chooser's 102.
                            activity.startActivityForResult(intent, 103);
                        } else {
                            TransactionDetailViewModel viewModel2 = activity.viewModel;
                            Transaction transaction = viewModel2.getWorkingTx();
                            if (transaction != null) {
                                viewModel2.getAnalyticsProvider().trackEvent("Tap Receipt Placeholder",
                                        viewModel2.transactionAnalyticsParams(transaction, false));
                            }
                            // Offers picking an existing file, with the camera as an extra choice.
                            String[] mimeTypes = {"image/png", "image/jpg", "image/jpeg", "application/pdf"};
                            ArrayList<Intent> intents = new ArrayList<>();
                            // setType gets the joined string
                            // image/png|image/jpg|image/jpeg|application/pdf with no item limit,
                            // while the MIME_TYPES extra carries the same four types as an array.
                            Intent pickIntent = new Intent("android.intent.action.GET_CONTENT")
                                    .setType(ArraysKt.joinToString(mimeTypes, "|", "", "", -1, "...", null))
                                    .putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
                            Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                            // The name embeds the current time formatted by
                            // ReceiptFiles.timestampFormat, and the file sits in the receipt
                            // directory.
                            String fileName = "Receipt_" + ReceiptFiles.timestampFormat.format(new Date()) + ".jpeg";
                            File file = new File(ReceiptFiles.getReceiptDirectory(activity), fileName);
                            // The file is stored on the activity, so the path chosen here is still
                            // known after the chooser returns.
                            activity.setCameraFile(file);
                            // The camera app is asked to write its image to a content URI for this
                            // file. The authority must match a FileProvider declared for the app,
                            // or getUriForFile throws.
                            captureIntent.putExtra("output",
                                    FileProvider.getUriForFile(activity, "com.sylatix.smartdata.fileprovider", file));
                            intents.add(pickIntent);
                            intents.add(captureIntent);
                            // The chooser lists apps for the pick intent, and
                            // EXTRA_INITIAL_INTENTS places the capture intent at the front of the
                            // list.
                            Intent chooser = Intent.createChooser(pickIntent, activity.getString(R.string.receipt_chooser_title));
                            chooser.putExtra("android.intent.extra.INITIAL_INTENTS", new Parcelable[]{captureIntent});
                            activity.startActivityForResult(chooser, 102);
                        }
                    }
                } else {
                    // Ordinal 2 only reloads the transaction.
                    activity.refreshTransaction();
                }
            } else if (status == ClaimStatus.APPROVED) {
                // For ordinal 1, an approved claim reloads instead of retrying.
                activity.refreshTransaction();
            } else {
                TransactionDetailViewModel viewModel2 = activity.viewModel;
                // A held lookup result blocks the retry, which runs only when the working
                // transaction's receipt status is the non-retryable error.
                if (viewModel2.getReceiptLookup().getValue() == null) {
                    Transaction transaction = viewModel2.getWorkingTx();
                    if (transaction != null && transaction.receiptStatus == ReceiptLookupResult.NONRETRYABLE_RECEIPT_ERROR) {
                        viewModel2.retryReceiptLookup();
                    }
                }
            }
        }
    }

    /**
     * Arity 4 matches Function4, and the activity is the bound receiver that
     * onReceiptThumbnailPressed casts back.
     */
    public ReceiptThumbnailHandler(TransactionDetailActivity activity) {
        super(4, activity, TransactionDetailActivity.class,
                "onReceiptThumbnailPressed",
                "onReceiptThumbnailPressed(Lcom/sylatix/smartdata/transactionDetail/model" +
                        "/TransactionDetailHeaderUiModel$ReceiptPlaceholderType;Ljava/lang/" +
                        "String;ZLcom/sylatix/smartdata/domain/transactions/TransactionStatus;)V", 0);
    }
}
