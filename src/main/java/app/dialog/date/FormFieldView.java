/*
 * A labelled text input built on a Material TextInputLayout, used as the base for date and
 * dropdown fields. The constructor injects dependencies, inflates the layout, reads hint, caption
 * and maximum length from XML attributes, styles backgrounds and selection handles, and wires text
 * and focus listeners. Edits and focus loss reach one FormFieldListener through notifyValueChanged
 * together with the field id; subclasses returning false from shouldNotifyListener report by other
 * means. Hint, required marker, prefix, caption and error are all held on the TextInputLayout, and
 * several setters re-derive its look from current focus, text and enabled state.
 */
package app.dialog.date;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.ResourceIds;
import app.branding.BrandingProvider;
import app.branding.ColorKey;
import app.ui.binding.InputFieldBinding;
import app.util.AppUtilsKt;

import com.google.android.material.textfield.TextInputLayout;
import com.sylatix.smartdata.R;
import com.sylatix.smartdata.view.field.ClearFocusEditText;
import com.sylatix.smartdata.view.field.DateFieldView;

import androidx.appcompat.widget.AppCompatEditText;

public abstract class FormFieldView extends LinearLayout {
    /**
     * Injected by the app component in the constructor before any use; getBrandingResources throws
     * while it is null.
     */
    public BrandingProvider brandingResources;
    public InputFieldBinding binding;
    /**
     * Kept so setEnabled(true) can restore the helper text after disabling cleared it.
     */
    public String caption;
    public TextInputLayout textInputLayout;
    public View.OnFocusChangeListener focusChangeListener;
    public AppCompatEditText inputEditText;
    /**
     * Single receiver of all field events; while null, events are dropped.
     */
    public FormFieldListener listener;
    /**
     * Null rather than empty when unset; see setPrefix.
     */
    public String prefix;
    public boolean required;
    /**
     * Field id passed to every listener callback; empty until setFieldId runs.
     */
    public String requestId = "";

    public interface FormFieldListener {
        void onDateSelected(FormFieldView formFieldView, String str, org.threeten.bp.LocalDate fVar);

        void onFieldChanged(FormFieldView formFieldView);

        void onFieldClicked(FormFieldView formFieldView, String str);

        void onValueChanged(FormFieldView formFieldView, String str, String str2);
    }

    public FormFieldView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Reports the current text with the field id; a null Editable reaches the listener as the
     * string "null" through String.valueOf.
     */
    public static final void notifyValueChanged(FormFieldView formFieldView) {
        FormFieldListener formFieldListener = formFieldView.listener;
        if (formFieldListener != null) {
            formFieldListener.onValueChanged(formFieldView, formFieldView.requestId, String.valueOf(formFieldView.inputEditText.getText()));
        }
    }

    /**
     * A null or blank message clears the error and restores grey and black colours; any other text
     * turns prefix, input and hints red. In the error case the floating hint stays enabled only
     * while there is non-blank text or the field has focus, so an empty unfocused field shows its
     * error without the hint.
     */
    public final void setError(String str) {
        this.textInputLayout.setError(str);
        boolean z = true;
        int i = 1;
        if (str == null || StringsKt.isBlank(str)) {
            this.textInputLayout.setErrorEnabled(false);
            this.textInputLayout.setPrefixTextColor(ColorStateList.valueOf(getContext().getColor(R.color.darkGray)));
            this.inputEditText.setTextColor(getContext().getColor(R.color.black));
            this.inputEditText.setHintTextColor(getContext().getColor(R.color.darkGray));
            this.textInputLayout.setHintTextColor(ColorStateList.valueOf(getContext().getColor(R.color.darkGray)));
            this.textInputLayout.setHintEnabled(true);
            this.textInputLayout.setErrorContentDescription(null);
        } else {
            this.textInputLayout.setErrorEnabled(true);
            this.textInputLayout.setPrefixTextColor(ColorStateList.valueOf(getContext().getColor(R.color.error_red)));
            this.inputEditText.setTextColor(getContext().getColor(R.color.error_red));
            this.inputEditText.setHintTextColor(getContext().getColor(R.color.error_red));
            this.textInputLayout.setHintTextColor(ColorStateList.valueOf(getContext().getColor(R.color.error_red)));
            TextInputLayout textInputLayout2 = this.textInputLayout;
            Editable text = this.inputEditText.getText();
            if (text == null || StringsKt.isBlank(text)) {
                z = false;
            }
            if (hasFocus()) {
                z = true;
            }
            textInputLayout2.setHintEnabled(z);
            // Gives the error a non-empty but invisible content description while an error is
            // shown.
            this.textInputLayout.setErrorContentDescription("\u00a0");
            // 4 is IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS and the initial 1 is
            // IMPORTANT_FOR_ACCESSIBILITY_YES, so while in error those children are hidden from
            // screen readers.
            i = 4;
        }
        // Applies the accessibility importance to the layout's LinearLayout children.
        for (int index = 0; index < this.textInputLayout.getChildCount(); index++) {
            View child = this.textInputLayout.getChildAt(index);
            if ((Boolean) LinearLayoutPredicate.INSTANCE.invoke(child)) {
                child.setImportantForAccessibility(i);
            }
        }
    }

    /**
     * Date fields return false, so neither the text watcher nor the focus-loss handler reports
     * their values; DateFieldChangeListener reports picked dates instead.
     */
    public boolean shouldNotifyListener() {
        if (this instanceof DateFieldView) {
            return false;
        }
        return true;
    }

    /**
     * Colours the text with the layout's current default hint colour; that ColorStateList must be
     * non-null or checkNotNull throws. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    public final void appendHint(String str, SpannableStringBuilder spannableStringBuilder) {
        SpannableString spannableString = new SpannableString(str);
        ColorStateList hintTextColor = this.textInputLayout.getHintTextColor();
        Intrinsics.checkNotNull(hintTextColor);
        spannableString.setSpan(new ForegroundColorSpan(hintTextColor.getDefaultColor()), 0, spannableString.length(), 33);
        spannableStringBuilder.append(spannableString);
    }

    public final void appendRequiredMarker(SpannableStringBuilder spannableStringBuilder) {
        SpannableString spannableString = new SpannableString("* ");
        // -16777216 is 0xFF000000, opaque black.
        spannableString.setSpan(new ForegroundColorSpan(-16777216), 0, spannableString.length(), 33);
        spannableStringBuilder.append(spannableString);
    }

    public final BrandingProvider getBrandingResources() {
        BrandingProvider brandingProvider = this.brandingResources;
        if (brandingProvider != null) {
            return brandingProvider;
        }
        Intrinsics.throwUninitializedPropertyAccessException("brandingResources");
        throw null;
    }

    public final String getError() {
        CharSequence error = this.textInputLayout.getError();
        if (error == null) {
            return null;
        }
        return error.toString();
    }

    public final String getFieldId() {
        return this.requestId;
    }

    /**
     * Never returns null: String.valueOf turns a null hint into the text "null".
     */
    public final String getHint() {
        return String.valueOf(this.textInputLayout.getHint());
    }

    public final int getImeOption() {
        return this.inputEditText.getImeOptions();
    }

    public final AppCompatEditText getInputEditText() {
        return this.inputEditText;
    }

    public final FormFieldListener getListener() {
        return this.listener;
    }

    /**
     * Reads back the limit set by applyMaxLength.
     */
    public final int getMaxCharacterLimit() {
        return this.textInputLayout.getCounterMaxLength();
    }

    public final String getText() {
        Editable text = this.inputEditText.getText();
        if (text == null) {
            return null;
        }
        return text.toString();
    }

    public final TextInputLayout getTextInputLayout() {
        return this.textInputLayout;
    }

    // Shows the prefix while focused, or while unfocused only if there is text.
    public final void updatePrefixText(boolean z) {
        if (!z) {
            String text = getText();
            if (text == null || text.length() == 0) {
                this.textInputLayout.setPrefixText(null);
                return;
            }
        }
        this.textInputLayout.setPrefixText(this.prefix);
    }

    /**
     * Hooks for subclasses; the focus listener calls them after it has updated hint and prefix.
     */
    public void onFocusLost() {
    }

    public void onFocusGained() {
    }

    public final void setBrandingResources(BrandingProvider brandingProvider) {
        Intrinsics.checkNotNullParameter(brandingProvider, "<set-?>");
        this.brandingResources = brandingProvider;
    }

    /**
     * Disabling hides the helper text and applies the disabled paddings; enabling resets padding
     * to zero and shows the caption again only if one was set, so a null caption leaves the helper
     * text off.
     */
    @Override
    public void setEnabled(boolean z) {
        super.setEnabled(z);
        this.inputEditText.setEnabled(z);
        if (!z) {
            this.textInputLayout.setHelperTextEnabled(false);
            this.textInputLayout.setHelperText(null);
            setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.form_field_disabled_horizontal_padding), getContext().getResources().getDimensionPixelSize(R.dimen.form_field_disabled_top_padding), getContext().getResources().getDimensionPixelSize(R.dimen.form_field_disabled_horizontal_padding), getContext().getResources().getDimensionPixelSize(R.dimen.form_field_disabled_bottom_negative_padding));
            return;
        }
        setPadding(0, 0, 0, 0);
        if (this.caption != null) {
            this.textInputLayout.setHelperTextEnabled(true);
            this.textInputLayout.setHelperText(this.caption);
        }
    }

    public final void setInputBackground(Drawable drawable) {
        this.inputEditText.setBackground(drawable);
    }

    public final void setInputEditText(AppCompatEditText editText) {
        Intrinsics.checkNotNullParameter(editText, "<set-?>");
        this.inputEditText = editText;
    }

    public final void setListener(FormFieldListener formFieldListener) {
        this.listener = formFieldListener;
    }

    public final void setTextInputLayout(TextInputLayout textInputLayout2) {
        Intrinsics.checkNotNullParameter(textInputLayout2, "<set-?>");
        this.textInputLayout = textInputLayout2;
    }

    /**
     * Null or negative limits become 0. A positive limit enables the counter only if z is true and
     * installs a LengthFilter; zero turns the counter off and clears all filters. Either way
     * setFilters replaces the whole filter array, so a filter installed earlier, such as a
     * DecimalInputFilter, is dropped.
     */
    public final void applyMaxLength(Integer num, boolean z) {
        int max = Math.max(0, num == null ? 0 : num.intValue());
        if (max > 0) {
            this.textInputLayout.setCounterEnabled(z);
            this.textInputLayout.setCounterMaxLength(max);
            this.inputEditText.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(max)});
            return;
        }
        this.textInputLayout.setCounterEnabled(false);
        this.inputEditText.setFilters(new InputFilter[0]);
    }

    /**
     * While disabled only the value is stored; setEnabled(true) applies it later.
     */
    public final void setCaption(String str) {
        this.caption = str;
        if (isEnabled()) {
            this.textInputLayout.setHelperText(str);
            this.textInputLayout.setHelperTextEnabled(str != null);
        }
    }

    public final void setFieldId(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.requestId = str;
    }

    /**
     * Because getHint never returns null, the marker is prepended whenever required is true, so
     * "Name" becomes "* Name"; a null argument leaves only the marker or an empty hint.
     */
    public final void setHint(String str) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (this.required && getHint() != null) {
            appendRequiredMarker(spannableStringBuilder);
        }
        if (str != null) {
            appendHint(str, spannableStringBuilder);
        }
        this.textInputLayout.setHint(spannableStringBuilder.toString());
    }

    public final void setImeOption(int i) {
        this.inputEditText.setImeOptions(i);
    }

    /**
     * Empty input is normalised to null, then the prefix is re-applied for the current focus
     * state.
     */
    public final void setPrefix(String str) {
        if (str == null || str.length() == 0) {
            str = null;
        }
        this.prefix = str;
        updatePrefixText(hasFocus());
    }

    /**
     * The marker is added only to a non-blank hint lacking a leading "* ", so it is never doubled;
     * with required false the hint is rebuilt unchanged and an existing marker stays.
     */
    public final void setRequired(boolean z) {
        this.required = z;
        // The layout's hint is checked for null first so getHint's "null" text is not taken for a
        // real hint.
        String hint = this.textInputLayout.getHint() == null ? null : getHint();
        if (!(hint == null || StringsKt.isBlank(hint)) && !StringsKt.startsWith(getHint(), "* ", false)) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            if (this.required) {
                appendRequiredMarker(spannableStringBuilder);
            }
            String hint2 = getHint();
            Intrinsics.checkNotNull(hint2);
            appendHint(hint2, spannableStringBuilder);
            this.textInputLayout.setHint(spannableStringBuilder.toString());
        }
    }

    /**
     * setText fires the text watcher, so listeners hear about programmatic changes too, except for
     * date fields.
     */
    public final void setText(String str) {
        this.inputEditText.setText(str);
        updatePrefixText(hasFocus());
    }

    /**
     * Injection runs first because the selection-handle tinting below needs brandingResources.
     * missingId tracks which lookup is in progress, so the exception at the end names the view
     * that was absent from the inflated layout.
     */
    public FormFieldView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        ColorKey colorKey = ColorKey.FULL_BRAND;
        Intrinsics.checkNotNullParameter(context, "context");
        AppUtilsKt.getAppComponent(context).inject(this);
        LayoutInflater.from(context).inflate(R.layout.view_form_field, this);
        int missingId = R.id.input;
        ClearFocusEditText editText = (ClearFocusEditText) findViewById(R.id.input);
        if (editText != null) {
            missingId = R.id.text_input_layout;
            TextInputLayout layout = (TextInputLayout) findViewById(R.id.text_input_layout);
            if (layout != null) {
                InputFieldBinding inflate = new InputFieldBinding(this, editText, layout);
                Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this)");
                this.binding = inflate;
                // Fresh ids keep several fields in one hierarchy from sharing the layout's fixed
                // ids.
                editText.setId(View.generateViewId());
                this.binding.textInputLayout.setId(View.generateViewId());
                InputFieldBinding inputFieldBinding = this.binding;
                ClearFocusEditText clearFocusEditText = inputFieldBinding.input;
                Intrinsics.checkNotNullExpressionValue(clearFocusEditText, "binding.input");
                setInputEditText(clearFocusEditText);
                TextInputLayout textInputLayout2 = inputFieldBinding.textInputLayout;
                Intrinsics.checkNotNullExpressionValue(textInputLayout2, "binding.textInputLayout");
                setTextInputLayout(textInputLayout2);
                setOrientation(1);
                // Attribute indices are 0 caption, 1 hint and 2 maximum length; the array is
                // recycled in finally even if a setter throws.
                TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, ResourceIds.attrIdsPrimary, 0, 0);
                Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.theme.obtainStyledAttributes(attrs, R.styleable.FormFieldView, 0, 0)");
                try {
                    setHint(obtainStyledAttributes.getString(1));
                    setCaption(obtainStyledAttributes.getString(0));
                    applyMaxLength(obtainStyledAttributes.getInt(2, 0), true);
                } finally {
                    obtainStyledAttributes.recycle();
                }
                // Wrapping the original background in a list with only an enabled state means no
                // state matches when disabled, so the input then draws no background.
                Drawable background = getInputEditText().getBackground();
                StateListDrawable enabledBackground = new StateListDrawable();
                enabledBackground.addState(new int[]{android.R.attr.state_enabled}, background);
                getInputEditText().setBackground(enabledBackground);
                // Every state, including the empty default set, maps to the same baseline colour,
                // so the underline never changes colour with focus.
                int[][] iArr = {new int[]{android.R.attr.state_focused}, new int[]{android.R.attr.state_active}, new int[]{android.R.attr.state_selected}, new int[0]};
                int[] iArr2 = {context.getColor(R.color.input_field_baseline), context.getColor(R.color.input_field_baseline), context.getColor(R.color.input_field_baseline), context.getColor(R.color.input_field_baseline)};
                getInputEditText().setBackgroundTintList(new ColorStateList(iArr, iArr2));
                // The handle getters and setters exist from API 29; each handle is tinted with the
                // FULL_BRAND colour, and a null handle makes checkNotNull throw.
                if (Build.VERSION.SDK_INT >= 29) {
                    Drawable textSelectHandle = getInputEditText().getTextSelectHandle();
                    if (textSelectHandle != null) {
                        textSelectHandle.setTint(getBrandingResources().getColorValue(colorKey));
                    }
                    Intrinsics.checkNotNull(textSelectHandle);
                    getInputEditText().setTextSelectHandle(textSelectHandle);
                    Drawable textSelectHandleLeft = getInputEditText().getTextSelectHandleLeft();
                    if (textSelectHandleLeft != null) {
                        textSelectHandleLeft.setTint(getBrandingResources().getColorValue(colorKey));
                    }
                    Intrinsics.checkNotNull(textSelectHandleLeft);
                    getInputEditText().setTextSelectHandleLeft(textSelectHandleLeft);
                    Drawable textSelectHandleRight = getInputEditText().getTextSelectHandleRight();
                    if (textSelectHandleRight != null) {
                        textSelectHandleRight.setTint(getBrandingResources().getColorValue(colorKey));
                    }
                    Intrinsics.checkNotNull(textSelectHandleRight);
                    getInputEditText().setTextSelectHandleRight(textSelectHandleRight);
                }
                // The first matching state wins, so the disabled entry must come before the empty
                // catch-all set that gives enabled fields an empty background.
                Drawable drawable = context.getDrawable(R.drawable.bg_form_field_disabled);
                StateListDrawable stateListDrawable = new StateListDrawable();
                stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, drawable);
                stateListDrawable.addState(new int[0], context.getDrawable(R.drawable.empty));
                setBackground(stateListDrawable);
                getInputEditText().addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    }

                    // Every text change is reported at once, unless shouldNotifyListener is false.
                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                        if (FormFieldView.this.shouldNotifyListener()) {
                            FormFieldView.notifyValueChanged(FormFieldView.this);
                        }
                    }
                });
                // On focus loss the report is posted to the view's handler, so it runs after the
                // current focus change completes; the floating hint then stays only if there is
                // non-blank text. Gaining focus always enables the hint and shows any prefix.
                this.focusChangeListener = new View.OnFocusChangeListener() {
                    @Override
                    public final void onFocusChange(View view, boolean z) {
                        if (!z) {
                            if (FormFieldView.this.shouldNotifyListener()) {
                                FormFieldView.this.getHandler().post(new FormFieldChangeRunnable(FormFieldView.this));
                            }
                            FormFieldView.this.updatePrefixText(false);
                            TextInputLayout textInputLayout = FormFieldView.this.getTextInputLayout();
                            Editable text = FormFieldView.this.getInputEditText().getText();
                            textInputLayout.setHintEnabled(!(text == null || StringsKt.isBlank(text)));
                            FormFieldView.this.onFocusLost();
                            return;
                        }
                        FormFieldView.this.getTextInputLayout().setHintEnabled(true);
                        FormFieldView.this.updatePrefixText(true);
                        FormFieldView.this.onFocusGained();
                    }
                };
                getInputEditText().setOnFocusChangeListener(this.focusChangeListener);
                // Installs the field's accessibility delegate on the input.
                getTextInputLayout().setTextInputAccessibilityDelegate(new FormFieldAccessibilityDelegate(this));
                return;
            }
        }
        // Reached when either required view is missing from the inflated layout.
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
