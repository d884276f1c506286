/*
 * Full-screen dialog that edits the value of an existing field with an on-screen number keypad.
 * onCreate inflates and binds the layout and shows either the amount or the numeric view according
 * to fieldType. It then copies the existing field's content, sign state and sign permission into
 * that view and attaches the keypad; the done button only dismisses. onStart fills the window,
 * focuses the field, shows the keypad, and reports each value change to onAmountUpdated and each
 * sign change to onSignChanged. amountFieldView and binding are set in onCreate and read in
 * onStart.
 */
package app.ui.keypad;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.KeypadBinding;
import app.dialog.date.FormFieldView;

import com.sylatix.smartdata.R;
import com.sylatix.smartdata.view.field.AmountFieldView;
import com.sylatix.smartdata.view.field.NumericFieldView;
import com.sylatix.smartdata.view.keyboard.NumberKeypadView;

import org.threeten.bp.LocalDate;

import androidx.appcompat.app.AppCompatDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FullscreenNumberKeypadDialog extends AppCompatDialog {
    public final KeypadInputField existingField;
    public final FieldType fieldType;
    public final Function1<String, Unit> onAmountUpdated;
    public final Function0<Unit> onSignChanged;
    public KeypadBinding binding;
    /**
     * Whichever input view onCreate chose, amount or numeric.
     */
    public KeypadInputField amountFieldView;

    public FullscreenNumberKeypadDialog(
        Context context,
        KeypadInputField existingField,
        FieldType fieldType,
        Function1<? super String, Unit> onAmountUpdated,
        Function0<Unit> onSignChanged
    ) {
        super(context, R.style.DialogTheme);

        this.existingField = existingField;
        this.fieldType = fieldType;
        this.onAmountUpdated = (Function1<String, Unit>) onAmountUpdated;
        this.onSignChanged = onSignChanged;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_fullscreen_number_keypad, null, false);
        KeypadBinding createdBinding = null;
        // missingId advances with each successful lookup, so if binding fails it names the first
        // view that was not found.
        int missingId = R.id.done;
        Button doneButton = (Button) view.findViewById(R.id.done);
        if (doneButton != null) {
            missingId = R.id.keyboard_edit_text_amount;
            AmountFieldView amountField = (AmountFieldView) view.findViewById(R.id.keyboard_edit_text_amount);
            if (amountField != null) {
                missingId = R.id.keyboard_edit_text_numeric;
                NumericFieldView numericField = (NumericFieldView) view.findViewById(R.id.keyboard_edit_text_numeric);
                if (numericField != null) {
                    missingId = R.id.number_keypad_view;
                    NumberKeypadView keypadView = (NumberKeypadView) view.findViewById(R.id.number_keypad_view);
                    if (keypadView != null) {
                        createdBinding = new KeypadBinding((ConstraintLayout) view, doneButton, amountField, numericField, keypadView);
                    }
                }
            }
        }
        if (createdBinding == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        binding = createdBinding;
        // A window feature must be requested before setContentView, which follows.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        setTitle(2131822674);
        setContentView(binding.root);

        int ordinal = fieldType.ordinal();
        // Ordinal 0 is AMOUNT and 1 is NUMERIC; the unused view is made INVISIBLE, so it still
        // takes up layout space.
        if (ordinal == 0) {
            AmountFieldView inputField = binding.amountField;
            amountFieldView = inputField;
            binding.amountField.setVisibility(View.VISIBLE);
            binding.numericField.setVisibility(View.INVISIBLE);
        } else if (ordinal == 1) {
            NumericFieldView inputField = binding.numericField;
            amountFieldView = inputField;
            binding.amountField.setVisibility(View.INVISIBLE);
            binding.numericField.setVisibility(View.VISIBLE);
        }

        binding.keypad.setAnimationsEnabled(false);
        // Runs before onStart installs the value and sign listener on this view.
        existingField.setContentOnField(amountFieldView);
        amountFieldView.setKeypad(binding.keypad);
        amountFieldView.getView().setInputBackground(null);

        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dismiss();
            }
        });

        // The keypad's sign starts as the opposite of the existing field's negative flag and can
        // be toggled only when that field allows it.
        binding.keypad.setSignButtonEnabled(existingField.isSignEnabled());
        binding.keypad.setAssociatedTransactionPositive(!existingField.isNegative());
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getWindow();
        // -1 is MATCH_PARENT for both width and height, so the dialog fills the screen.
        window.setLayout(-1, -1);

        // Posting defers focus and keypad display until the view has been attached and laid out.
        amountFieldView.getView().post(new Runnable() {
            @Override
            public final void run() {
                amountFieldView.getView().requestFocus();
                binding.keypad.show();
            }
        });

        // Set on every start, replacing any listener left from an earlier start.
        amountFieldView.getView().setListener(new FormFieldView.FormFieldListener() {
            @Override
            public void onValueChanged(FormFieldView fieldView, String id, String value) {
                onAmountUpdated.invoke(value);
            }

            @Override
            public void onFieldClicked(FormFieldView fieldView, String id) {
            }

            @Override
            public void onFieldChanged(FormFieldView fieldView) {
                onSignChanged.invoke();

                // Flips the keypad's own sign flag so its state follows the toggle the field just
                // reported.
                binding.keypad.setAssociatedTransactionPositive(!binding.keypad.associatedTransactionPositive);
            }

            @Override
            public void onDateSelected(FormFieldView fieldView, String id, LocalDate dateTime) {
            }
        });
    }
}
