/*
 * Holds one transaction's identity, date, signed amount, payment type, claim status, tax,
 * currency, business justification, receipt, ObroNix fields, review and splits as a Parcelable
 * value object. Instances come from the full constructor, from a bitmask constructor that swaps
 * chosen arguments for defaults, from a no-arg constructor, or from a translation of a
 * TransactionApiModel. copy builds a changed instance from an existing one. CREATOR reads a Parcel
 * in exactly the order writeToParcel writes it, so the two must change together. The split and tax
 * getters reuse the sign of amount, and toAnalyticsMap flattens selected fields into string pairs.
 */
package app.bulkedit2;

import android.os.Parcel;
import android.os.Parcelable;

import com.sylatix.smartdata.api.models.LinkDetailApiModel;
import com.sylatix.smartdata.api.transactions.models.BusinessJustificationApiModel;
import com.sylatix.smartdata.api.transactions.models.TransactionApiModel;
import com.sylatix.smartdata.api.transactions.models.TransactionLinksApiModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util.AppUtilsKt;
import app.currency.CurrencyFormatter;
import app.obronix.field.ObroNixField;
import app.model.currency.CurrencyConversionInfo;
import app.split.Split;
import app.tax.Tax;
import app.tax.TaxRateDropdownValue;
import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every field is public and final, so a changed value means a new instance, built for example
 * through copy.
 */
public final class Transaction implements Parcelable {

    /**
     * Rebuilds a Transaction from a Parcel. Each read matches a write in writeToParcel at the same
     * position, and a mismatch shifts every later read.
     */
    public static final Parcelable.Creator<Transaction> CREATOR = new Parcelable.Creator<Transaction>() {
        @Override
        public Transaction createFromParcel(Parcel parcel) {
            // The five strings come first, in the same order writeToParcel writes transactionId,
            // accountId, corpId, link and name.
            String id = parcel.readString();
            String accountId = parcel.readString();
            String corpId = parcel.readString();
            String link = parcel.readString();
            String name = parcel.readString();
            // The date and amount were written with writeSerializable, so they are read back the
            // same way and cast. A null date round-trips as null.
            org.threeten.bp.LocalDate transactionDate = (org.threeten.bp.LocalDate) parcel.readSerializable();
            BigDecimal amount = (BigDecimal) parcel.readSerializable();
            // Enums travel as their constant names. valueOf throws IllegalArgumentException if the
            // name is not a constant of the enum, for example after a constant is renamed.
            PaymentType type = PaymentType.valueOf(parcel.readString());
            ClaimStatus status = ClaimStatus.valueOf(parcel.readString());
            // An int flag comes before each nullable nested object: 0 means null and nothing more
            // was written, any other value means the object's own fields follow.
            Tax tax = parcel.readInt() == 0 ? null : (Tax) Tax.CREATOR.createFromParcel(parcel);
            // Booleans are stored as ints, and any non-zero value reads back as true.
            boolean taxRequired = parcel.readInt() != 0;
            boolean taxEditable = parcel.readInt() != 0;

            // Lists are written as a count followed by that many items. The ArrayList is sized to
            // the count before the loop reads each item.
            int taxRateCount = parcel.readInt();
            List<TaxRateDropdownValue> taxRates = new ArrayList<>(taxRateCount);
            for (int i = 0; i != taxRateCount; i++) {
                taxRates.add((TaxRateDropdownValue) TaxRateDropdownValue.CREATOR.createFromParcel(parcel));
            }

            // currencyNumber sits between the tax-rate list and the conversion-info flag, matching
            // the write order.
            String currencyNumber = parcel.readString();
            CurrencyConversionInfo currencyConversionInfo = parcel.readInt() == 0
                    ? null
                    : (CurrencyConversionInfo) CurrencyConversionInfo.CREATOR.createFromParcel(parcel);
            String businessJustification = parcel.readString();
            boolean businessJustificationRequired = parcel.readInt() != 0;
            // receiptStatus is another enum name, followed by the nullable file path and the PDF
            // flag.
            ReceiptLookupResult receiptStatus = ReceiptLookupResult.valueOf(parcel.readString());
            String receiptFilePath = parcel.readString();
            boolean receiptIsPdf = parcel.readInt() != 0;

            // The ObroNix field list uses the same count-then-items layout as the tax rates.
            int obroNixCount = parcel.readInt();
            List<ObroNixField> obroNixFields = new ArrayList<>(obroNixCount);
            for (int i = 0; i != obroNixCount; i++) {
                obroNixFields.add((ObroNixField) ObroNixField.CREATOR.createFromParcel(parcel));
            }

            // Review uses the same presence flag as tax and currencyConversionInfo.
            Review review = parcel.readInt() == 0 ? null : (Review) Review.CREATOR.createFromParcel(parcel);

            // Splits are the last list in the stream, and only the isUsingSplits flag follows
            // them.
            int splitCount = parcel.readInt();
            List<Split> splits = new ArrayList<>(splitCount);
            for (int i = 0; i != splitCount; i++) {
                splits.add((Split) Split.CREATOR.createFromParcel(parcel));
            }

            // This is the final value written by writeToParcel, so anything appended there must be
            // read after it.
            boolean isUsingSplits = parcel.readInt() != 0;

            // The values go through the full constructor, so the result keeps the parceled lists
            // as they are, with no defaults applied.
            return new Transaction(
                    id,
                    accountId,
                    corpId,
                    link,
                    name,
                    transactionDate,
                    amount,
                    type,
                    status,
                    tax,
                    taxRequired,
                    taxEditable,
                    taxRates,
                    currencyNumber,
                    currencyConversionInfo,
                    businessJustification,
                    businessJustificationRequired,
                    receiptStatus,
                    receiptFilePath,
                    receiptIsPdf,
                    obroNixFields,
                    review,
                    splits,
                    isUsingSplits);
        }

        // Required by Parcelable.Creator, and returns an array of nulls of the requested length.
        @Override
        public Transaction[] newArray(int size) {
            return new Transaction[size];
        }
    };

    // API Model
    public final String transactionId;
    public final String accountId;
    public final String corpId;
    public final String link;
    public final String name;
    public final org.threeten.bp.LocalDate transactionDate;
    /**
     * Signed amount. Its sign is applied to the split sums and the tax amount, which are built
     * from absolute values.
     */
    public final BigDecimal amount;
    public final PaymentType type;
    public final ClaimStatus status;

    // Tax
    public final Tax tax;

    /**
     * Plain flags carried with the tax. This class only copies, compares, hashes and parcels them.
     */
    public final boolean taxRequired;
    public final boolean taxEditable;

    /**
     * A non-empty list of rate options is enough to make needsTaxDetails return true.
     */
    public final List<TaxRateDropdownValue> taxRates;

    // Currency
    public final String currencyNumber;
    /**
     * The API constructor sets this only when the model reports a conversion, and leaves it null
     * otherwise.
     */
    public final CurrencyConversionInfo currencyConversionInfo;

    // Business Justification
    public final String businessJustification;
    /**
     * Copied, compared and parceled with the justification text, but this class never checks it
     * against that text.
     */
    public final boolean businessJustificationRequired;

    // Receipt
    public final ReceiptLookupResult receiptStatus;
    /**
     * May be null. hashCode handles null here, and parceling writes it with writeString.
     */
    public final String receiptFilePath;
    public final boolean receiptIsPdf;

    // Cost Allocations
    public final List<ObroNixField> obroNixFields;

    // Review
    public final Review review;

    // Split Expenses
    public final List<Split> splits;

    /**
     * When true and splits is non-empty, toAnalyticsMap reports the split count instead of "1".
     */
    public final boolean isUsingSplits;

    /**
     * Uses compareTo, which ignores scale, so -0.00 and 0 both count as not negative. Only a value
     * below zero gives true.
     */
    public final boolean isNegative() {
        return amount.compareTo(BigDecimal.ZERO) < 0;
    }

    /**
     * Adds each split's absolute amount to a zero from CurrencyFormatter for currencyNumber, then
     * gives the total the transaction's sign. For example, amount -30 with splits of 10 and 20
     * gives -30. With no splits the result is the zero amount.
     */
    public final BigDecimal getSplitAmountSum() {
        BigDecimal sum = CurrencyFormatter.instance.zeroAmount(currencyNumber);

        for (Split split : splits) {
            sum = sum.add(split.amountAbs);
        }

        return isNegative() ? sum.negate() : sum;
    }

    /**
     * Adds only each split's taxAbs, treating a null taxAbs as zero, then applies the
     * transaction's sign. For example, taxAbs values 1.50 and null on a negative transaction give
     * -1.50.
     */
    public final BigDecimal getSplitTotalWithTax() {
        BigDecimal sum = CurrencyFormatter.instance.zeroAmount(currencyNumber);

        for (Split split : splits) {
            BigDecimal taxValue = split.taxAbs == null
                    ? CurrencyFormatter.instance.zeroAmount(currencyNumber)
                    : split.taxAbs;

            sum = sum.add(taxValue);
        }

        return isNegative() ? sum.negate() : sum;
    }

    /**
     * Returns null when there is no tax. Otherwise it returns tax.absoluteValue with the
     * transaction's sign, so amount -5 with absoluteValue 1 gives -1.
     */
    public final BigDecimal getTaxAmount() {
        if (tax == null) return null;

        return isNegative() ? tax.absoluteValue.negate() : tax.absoluteValue;
    }

    /**
     * True if rate options exist, or if a tax is present with a non-null taxRatePercent. An empty
     * rate list with a null tax gives false.
     */
    public final boolean needsTaxDetails() {
        return !taxRates.isEmpty() || (tax != null && tax.taxRatePercent != null);
    }

    /**
     * @param type - PaymentType
     * @param status - ClaimStatus
     *
     * @param tax - Tax
     * @param taxRequired - whether tax is required
     * @param taxEditable - whether tax is editable
     * @param taxRates - tax rates
     *
     * @param currencyNumber - currency code
     * @param currencyConversionInfo - currency conversion details
     *
     * @param businessJustification - Business Justification
     * @param businessJustificationRequired - whether a Business Justification is required
     *
     * @param receiptStatus - receipt lookup status
     * @param receiptFilePath - receipt file path
     * @param receiptIsPdf - whether the receipt is a PDF
     *
     * @param obroNixFields - Cost Allocations
     *
     * @param review - review data
     * @param splits - splits
     * @param isUsingSplits - whether splits are used
     */
    public Transaction(
        String id,
        String accountId,
        String corpId,
        String link,
        String name,
        org.threeten.bp.LocalDate transactionDate,
        BigDecimal amount,
        PaymentType type,
        ClaimStatus status,
        Tax tax,
        boolean taxRequired,
        boolean taxEditable,
        List<TaxRateDropdownValue> taxRates,
        String currencyNumber,
        CurrencyConversionInfo currencyConversionInfo,
        String businessJustification,
        boolean businessJustificationRequired,
        ReceiptLookupResult receiptStatus,
        String receiptFilePath,
        boolean receiptIsPdf,
        List<ObroNixField> obroNixFields,
        Review review,
        List<Split> splits,
        boolean isUsingSplits
    ) {
        // Each argument is stored as passed, with no null checks or copies, so a list the caller
        // mutates later also changes here. hashCode needs transactionId, accountId, corpId, link,
        // name, amount, type, status, the three lists, currencyNumber, businessJustification and
        // receiptStatus to be non-null.
        this.transactionId = id;
        this.accountId = accountId;
        this.corpId = corpId;
        this.link = link;
        this.name = name;
        this.transactionDate = transactionDate;
        this.amount = amount;
        this.type = type;
        this.status = status;
        this.tax = tax;
        this.taxRequired = taxRequired;
        this.taxEditable = taxEditable;
        this.taxRates = taxRates;
        this.currencyNumber = currencyNumber;
        this.currencyConversionInfo = currencyConversionInfo;
        this.businessJustification = businessJustification;
        this.businessJustificationRequired = businessJustificationRequired;
        this.receiptStatus = receiptStatus;
        this.receiptFilePath = receiptFilePath;
        this.receiptIsPdf = receiptIsPdf;
        this.obroNixFields = obroNixFields;
        this.review = review;
        this.splits = splits;
        this.isUsingSplits = isUsingSplits;
    }

    /**
     * A set bit in defaults selects the default value of the matching parameter.
     * A clear bit keeps the passed argument.
     */
    public Transaction(
        String id,
        String accountId,
        String corpId,
        String link,
        String name,
        org.threeten.bp.LocalDate transactionDate,
        BigDecimal amount,
        PaymentType type,
        ClaimStatus status,
        Tax tax,
        boolean taxRequired,
        boolean taxEditable,
        List<TaxRateDropdownValue> taxRates,
        String currencyNumber,
        CurrencyConversionInfo currencyConversionInfo,
        String businessJustification,
        boolean businessJustificationRequired,
        ReceiptLookupResult receiptStatus,
        String receiptFilePath,
        boolean receiptIsPdf,
        List<ObroNixField> obroNixFields,
        Review review,
        List<Split> splits,
        boolean isUsingSplits,
        int defaults
    ) {
        // Bit k, counting from 0, matches the k-th parameter in declaration order. For example,
        // defaults = 0x41 sets bits 0 and 6, so id becomes "" and amount becomes BigDecimal.ZERO,
        // and every other argument is kept. All 24 bits set (0xFFFFFF) gives the same values as
        // the no-arg constructor.
        this((defaults & 1) != 0 ? "" : id,
                (defaults & 2) != 0 ? "" : accountId,
                (defaults & 4) != 0 ? "" : corpId,
                (defaults & 8) != 0 ? "" : link,
                (defaults & 0x10) != 0 ? "" : name,
                (defaults & 0x20) != 0 ? null : transactionDate,
                (defaults & 0x40) != 0 ? BigDecimal.ZERO : amount,
                (defaults & 0x80) != 0 ? PaymentType.MERCHANT : type,
                (defaults & 0x100) != 0 ? ClaimStatus.UNKNOWN : status,
                (defaults & 0x200) != 0 ? null : tax,
                (defaults & 0x400) != 0 ? true : taxRequired,
                (defaults & 0x800) != 0 ? true : taxEditable,
                (defaults & 0x1000) != 0 ? EmptyList.INSTANCE : taxRates,
                (defaults & 0x2000) != 0 ? "" : currencyNumber,
                (defaults & 0x4000) != 0 ? null : currencyConversionInfo,
                (defaults & 0x8000) != 0 ? "" : businessJustification,
                (defaults & 0x10000) != 0 ? false : businessJustificationRequired,
                (defaults & 0x20000) != 0 ? ReceiptLookupResult.UNKNOWN : receiptStatus,
                (defaults & 0x40000) != 0 ? null : receiptFilePath,
                (defaults & 0x80000) != 0 ? false : receiptIsPdf,
                (defaults & 0x100000) != 0 ? EmptyList.INSTANCE : obroNixFields,
                (defaults & 0x200000) != 0 ? null : review,
                (defaults & 0x400000) != 0 ? EmptyList.INSTANCE : splits,
                (defaults & 0x800000) != 0 ? false : isUsingSplits);
    }

    /**
     * Every field takes the same value the bitmask constructor picks when that field's bit is set.
     */
    public Transaction() {
        this("",
                "",
                "",
                "",
                "",
                null,
                BigDecimal.ZERO,
                PaymentType.MERCHANT,
                ClaimStatus.UNKNOWN,
                null,
                true,
                true,
                EmptyList.INSTANCE,
                "",
                null,
                "",
                false, ReceiptLookupResult.UNKNOWN,
                null,
                false,
                EmptyList.INSTANCE,
                null,
                EmptyList.INSTANCE,
                false);
    }

    /**
     * Translates a Transaction API model to the internal model representation.
     *
     * @param model Transaction API model from the network layer.
     * @param defaults bit mask; a set bit selects the default value of the matching parameter.
     */
    public Transaction(
        TransactionApiModel model,
        Tax tax,
        boolean taxRequired,
        boolean taxEditable,
        boolean businessJustificationRequired,
        ReceiptLookupResult receiptStatus,
        String receiptFilePath,
        boolean receiptIsPdf,
        List obroNixFields,
        Review review,
        boolean isUsingSplits,
        int defaults)
    {
        // The tax, receiptFilePath and review arguments are stored as passed.
        if ((defaults & 1) != 0) {
            // Bit 1 replaces the whole model with a freshly built TransactionApiModel, so every
            // value derived from it below comes from that object's getters.
            model = new TransactionApiModel();
        }
        // The remaining bits replace the flag arguments, receiptStatus and obroNixFields. Bits 2,
        // 3, 4, 7 and 10 pick true, true, false, false and false.
        if ((defaults & 4) != 0) taxRequired = true;
        if ((defaults & 8) != 0) taxEditable = true;
        if ((defaults & 0x10) != 0) businessJustificationRequired = false;
        // Bits 0x20 and 0x100 are the only ones that replace a non-boolean argument here:
        // receiptStatus, and obroNixFields further down.
        ReceiptLookupResult receiptLookupResult = (defaults & 0x20) != 0 ? ReceiptLookupResult.UNKNOWN : receiptStatus;
        if ((defaults & 0x80) != 0) receiptIsPdf = false;
        if ((defaults & 0x400) != 0) isUsingSplits = false;

        // Each identifying string from the model falls back to "" when null, so hashCode can hash
        // these fields without a null check.
        String id = model.getTransactionGuid();
        String transactionId = id == null ? "" : id;

        String accountId = model.getAccountGuid();
        String accountId2 = accountId == null ? "" : accountId;

        String corpId = model.getCorpGuid();
        String corpId2 = corpId == null ? "" : corpId;

        // The link is the href of the model's self link. If links, self or the href is null, the
        // result is "".
        TransactionLinksApiModel links = model.getLinks();

        // The null checks on links and on linkFromRecleip stop a missing part of the chain from
        // throwing.
        LinkDetailApiModel linkFromRecleip = links == null ? null : links.getSelf();

        String linkHref;
        if (linkFromRecleip == null) linkHref = null;
        else {
            linkHref = linkFromRecleip.getLinkHref();
        }

        String link = linkHref;
        String link2 = link == null ? "" : link;

        String name = model.getName();
        String name2 = name == null ? "" : name;

        org.threeten.bp.LocalDate transactionDate = model.getTransactionDate();
        BigDecimal transactionAmount = model.getAmount();
        // A non-null API amount is converted through doubleValue into a new BigDecimal, then
        // passed to roundToCurrencyDigits with the model's currency code and HALF_UP.
        BigDecimal amount = transactionAmount == null ? null : AppUtilsKt.roundToCurrencyDigits(
            BigDecimal.valueOf(transactionAmount.doubleValue()),
            model.getCurrencyCode() == null ? "" : model.getCurrencyCode(),
            java.math.RoundingMode.HALF_UP
        );

        // A missing amount becomes CurrencyFormatter's zero amount for the same currency code, so
        // amount is never null after this point.
        if (amount == null) {
            amount = CurrencyFormatter.instance.zeroAmount(
                model.getCurrencyCode() == null ? "" : model.getCurrencyCode());
        }

        // Searches the PaymentType constants in declaration order for the first whose api code
        // equals the model's type. Intrinsics.areEqual is null-safe, so a null type matches only a
        // constant with a null api code.
        PaymentType[] paymentTypeArr = PaymentType.values();

        int length = paymentTypeArr.length;

        PaymentType paymentType = null;
        for (int i = 0; i < length; i++) {
            PaymentType type = paymentTypeArr[i];

            if (Intrinsics.areEqual(type.getApiCode(), model.getType()) ) {
                paymentType = type;
                break;
            }
        }

        // No match falls back to MERCHANT, the same default the other constructors use.
        PaymentType type = paymentType == null ? PaymentType.MERCHANT : paymentType;

        String status = model.getStatus();

        // A null status skips fromApiCode. That case, and a null returned by fromApiCode, both
        // become ClaimStatus.UNKNOWN.
        ClaimStatus statusd;
        if (status == null) {
            statusd = null;
        } else {
            statusd = ClaimStatus.Companion.fromApiCode(status);
        }

        ClaimStatus status2 = statusd == null ? ClaimStatus.UNKNOWN : statusd;
        String currencyCodeStr = model.getCurrencyCode();
        String existingCurrencyCode = currencyCodeStr == null ? "" : currencyCodeStr;
        // Conversion info is built from the whole model, and only when getWasConverted reports
        // true.
        CurrencyConversionInfo currencyConversionInfo = model.getWasConverted() ? new CurrencyConversionInfo(model) : null;

        BusinessJustificationApiModel businessJustificationObj = model.getBusinessJustification();

        // The justification text is the description of the model's business justification. A null
        // object or a null description both become "".
        String jsBusJustificationWtf = businessJustificationObj == null ? null : businessJustificationObj.getDescription();

        String rawJustification = jsBusJustificationWtf == null ? "" : jsBusJustificationWtf;

        this.transactionId = transactionId;
        this.accountId = accountId2;
        this.corpId = corpId2;
        this.link = link2;
        this.name = name2;
        this.transactionDate = transactionDate;
        this.amount = amount;
        this.type = type;
        this.status = status2;
        this.tax = tax;
        this.taxRequired = taxRequired;
        this.taxEditable = taxEditable;
        // taxRates and splits start as EmptyList rather than null, because writeToParcel and hashCode
        // call size(), iterate and hash them directly.
        this.taxRates = EmptyList.INSTANCE;
        // Stores the model's currency code, or "" when it is null.
        this.currencyNumber = existingCurrencyCode;
        this.currencyConversionInfo = currencyConversionInfo;
        this.businessJustification = rawJustification;
        this.businessJustificationRequired = businessJustificationRequired;
        this.receiptStatus = receiptLookupResult;
        this.receiptFilePath = receiptFilePath;
        this.receiptIsPdf = receiptIsPdf;
        // The raw obroNixFields List is stored unchecked. Bit 0x100 replaces it with EmptyList.
        this.obroNixFields = (defaults & 0x100) != 0 ? EmptyList.INSTANCE : obroNixFields;
        this.review = review;
        this.splits = EmptyList.INSTANCE;
        this.isUsingSplits = isUsingSplits;
    }

    /**
     * A set bit in n keeps the matching value of that. A clear bit takes the passed argument.
     */
    public static Transaction copy(
            Transaction that,
            String id,
            String accountId,
            String corpId,
            String link,
            String name,
            org.threeten.bp.LocalDate transactionDate,
            BigDecimal amount,
            PaymentType type,
            ClaimStatus status,
            Tax tax,
            boolean taxRequired,
            boolean taxEditable,
            List<TaxRateDropdownValue> taxRates,
            String currencyNumber,
            CurrencyConversionInfo currencyConversionInfo,
            String businessJustification,
            boolean businessJustificationRequired,
            ReceiptLookupResult receiptStatus,
            String receiptFilePath,
            boolean receiptIsPdf,
            List<ObroNixField> obroNixFields,
            Review review,
            List<Split> splits,
            boolean isUsingSplits,
            int n) {

        // The mask has the opposite sense from the constructors: a set bit keeps the existing
        // value, while a clear bit takes the argument. For example, n = 0xFFFFBF keeps every field
        // except bit 6, so the result differs from that only in amount.
        String transactionId = (n & 1) != 0 ? that.transactionId : id;
        String accountId2 = (n & 2) != 0 ? that.accountId : accountId;
        String corpId2 = (n & 4) != 0 ? that.corpId : corpId;
        String link2 = (n & 8) != 0 ? that.link : link;
        String name2 = (n & 16) != 0 ? that.name : name;
        org.threeten.bp.LocalDate transactionDate2 = (n & 32) != 0 ? that.transactionDate : transactionDate;

        // The bit values follow parameter order: 64 is bit 6 (amount), 128 is type, 256 is status,
        // 512 is tax.
        BigDecimal amount2 = (n & 64) != 0 ? that.amount : amount;
        PaymentType type2 = (n & 128) != 0 ? that.type : type;
        ClaimStatus status2 = (n & 256) != 0 ? that.status : status;
        Tax tax2 = (n & 512) != 0 ? that.tax : tax;

        boolean taxRequired2 = (n & 1024) != 0 ? that.taxRequired : taxRequired;
        boolean taxEditable2 = (n & 2048) != 0 ? that.taxEditable : taxEditable;
        List<TaxRateDropdownValue> taxRates2 = (n & 4096) != 0 ? that.taxRates : taxRates;
        String currencyNumber2 = (n & 8192) != 0 ? that.currencyNumber : currencyNumber;

        CurrencyConversionInfo currencyConversionInfo2 = (n & 16384) != 0 ? that.currencyConversionInfo : currencyConversionInfo;
        String businessJustification2 = (n & 32768) != 0 ? that.businessJustification : businessJustification;
        boolean businessJustificationRequired2 = (n & 65536) != 0 ? that.businessJustificationRequired : businessJustificationRequired;
        ReceiptLookupResult receiptStatus2 = (n & 131072) != 0 ? that.receiptStatus : receiptStatus;

        String receiptFilePath2 = (n & 262144) != 0 ? that.receiptFilePath : receiptFilePath;
        boolean receiptIsPdf2 = (n & 524288) != 0 ? that.receiptIsPdf : receiptIsPdf;
        List<ObroNixField> obroNixFields2 = (n & 1048576) != 0 ? that.obroNixFields : obroNixFields;
        Review review2 = (n & 2097152) != 0 ? that.review : review;
        List<Split> splits2 = (n & 4194304) != 0 ? that.splits : splits;

        boolean isUsingSplits2 = (n & 8388608) != 0 ? that.isUsingSplits : isUsingSplits;

        // The chosen values go through the full constructor, so lists kept from that are shared
        // with it, not copied.
        return new Transaction(
                transactionId,
                accountId2,
                corpId2,
                link2,
                name2,
                transactionDate2,
                amount2,
                type2,
                status2,
                tax2,
                taxRequired2,
                taxEditable2,
                taxRates2,
                currencyNumber2,
                currencyConversionInfo2,
                businessJustification2,
                businessJustificationRequired2,
                receiptStatus2,
                receiptFilePath2,
                receiptIsPdf2,
                obroNixFields2,
                review2,
                splits2,
                isUsingSplits2);
    }

    /**
     * Builds string key/value pairs for analytics. The two optional keys depend on status and on
     * billingUserConfig.
     */
    public final Map<String, String> toAnalyticsMap(boolean billingUserConfig) {
        CurrencyFormatter instance = CurrencyFormatter.instance;
        // When CurrencyFormatter reports no symbol for currencyNumber, both currency entries are
        // the literal "unknown".
        String transactioncurrencycode = instance.isSymbolAvailable(currencyNumber) ? currencyNumber : "unknown";
        String transactioncurrency = instance.isSymbolAvailable(currencyNumber) ? instance.getCurrencyCode(currencyNumber) : "unknown";

        // Drops trailing zeros and avoids exponent notation. 12.50 becomes "12.5", and 100.00
        // becomes "100", not "1E+2".
        String transactionamount = amount.stripTrailingZeros().toPlainString();

        // mapOf is wrapped in toMutableMap so the conditional puts below can add keys.
        // receiptadded is "TRUE" only for RECEIPT_EXISTS.
        Map<String, String> analyticsMap = kotlin.collections.MapsKt.toMutableMap(kotlin.collections.MapsKt.mapOf(
                new Pair<>("transactiontype", type.getAnalyticsLabel()),
                new Pair<>("transactionstatus", status.getAnalyticsLabel()),
                new Pair<>("transactioncurrencycode", transactioncurrencycode),
                new Pair<>("transactioncurrency", transactioncurrency),
                new Pair<>("receiptadded", receiptStatus == ReceiptLookupResult.RECEIPT_EXISTS ? "TRUE" : "FALSE"),
                new Pair<>("transactionID", transactionId),
                new Pair<>("merchantdetail", name),
                new Pair<>("transactionamount", transactionamount)
        ));

        // currencydetailvisible is added for every status except NEW, and is "TRUE" only when
        // conversion info is present.
        if (status != ClaimStatus.NEW) {
            analyticsMap.put("currencydetailvisible",
                    (currencyConversionInfo == null) ? "FALSE" : "TRUE");
        }
        // With billingUserConfig, numberofsplits is the split count when splits are in use and the
        // list is non-empty, and "1" otherwise. For example, three splits with isUsingSplits true
        // give "3".
        if (billingUserConfig) {
            analyticsMap.put("numberofsplits",
                    (isUsingSplits && !splits.isEmpty())
                            ? String.valueOf(splits.size()) : "1");
        }
        return analyticsMap;
    }

    /**
     * No file descriptors are parceled, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares all 24 fields in declaration order, matching the fields hashCode uses.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Transaction)) return false;

        Transaction that = (Transaction) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals.
        if (!Intrinsics.areEqual(transactionId, that.transactionId)) return false;
        if (!Intrinsics.areEqual(accountId, that.accountId)) return false;
        if (!Intrinsics.areEqual(corpId, that.corpId)) return false;
        if (!Intrinsics.areEqual(link, that.link)) return false;
        if (!Intrinsics.areEqual(name, that.name)) return false;
        if (!Intrinsics.areEqual(transactionDate, that.transactionDate)) return false;
        // BigDecimal.equals is scale-sensitive, so 1.0 and 1.00 make two transactions unequal,
        // even though isNegative compares by value.
        if (!Intrinsics.areEqual(amount, that.amount)) return false;
        // Enums are compared by reference.
        if (type != that.type) return false;
        if (status != that.status) return false;

        if (!Intrinsics.areEqual(tax, that.tax)) return false;
        if (taxRequired != that.taxRequired) return false;
        if (taxEditable != that.taxEditable) return false;
        if (!Intrinsics.areEqual(taxRates, that.taxRates)) return false;
        if (!Intrinsics.areEqual(currencyNumber, that.currencyNumber)) return false;
        if (!Intrinsics.areEqual(currencyConversionInfo, that.currencyConversionInfo)) return false;
        if (!Intrinsics.areEqual(businessJustification, that.businessJustification)) return false;
        if (businessJustificationRequired != that.businessJustificationRequired) return false;
        if (receiptStatus != that.receiptStatus) return false;

        if (!Intrinsics.areEqual(receiptFilePath, that.receiptFilePath)) return false;
        if (receiptIsPdf != that.receiptIsPdf) return false;
        if (!Intrinsics.areEqual(obroNixFields, that.obroNixFields)) return false;
        if (!Intrinsics.areEqual(review, that.review)) return false;
        if (!Intrinsics.areEqual(splits, that.splits)) return false;

        return isUsingSplits == that.isUsingSplits;
    }

    /**
     * Combines the fields with the usual 31-multiplier pattern, in the same order equals checks
     * them.
     */
    @Override
    public int hashCode() {
        // These fields are hashed without null checks, so a null in any of them throws
        // NullPointerException here.
        int result = transactionId.hashCode();
        result = 31 * result + accountId.hashCode();
        result = 31 * result + corpId.hashCode();
        result = 31 * result + link.hashCode();
        result = 31 * result + name.hashCode();
        // Nullable fields such as transactionDate, tax, currencyConversionInfo, receiptFilePath
        // and review count as 0 when null.
        result = 31 * result + (transactionDate == null ? 0 : transactionDate.hashCode());
        result = 31 * result + amount.hashCode();
        result = 31 * result + type.hashCode();
        result = 31 * result + status.hashCode();

        result = 31 * result + (tax == null ? 0 : tax.hashCode());
        result = 31 * result + (taxRequired ? 1 : 0);
        result = 31 * result + (taxEditable ? 1 : 0);
        result = 31 * result + taxRates.hashCode();
        result = 31 * result + currencyNumber.hashCode();
        result = 31 * result + (currencyConversionInfo == null ? 0 : currencyConversionInfo.hashCode());
        result = 31 * result + businessJustification.hashCode();
        result = 31 * result + (businessJustificationRequired ? 1 : 0);
        result = 31 * result + receiptStatus.hashCode();

        result = 31 * result + (receiptFilePath == null ? 0 : receiptFilePath.hashCode());
        result = 31 * result + (receiptIsPdf ? 1 : 0);
        result = 31 * result + obroNixFields.hashCode();
        result = 31 * result + (review != null ? review.hashCode() : 0);
        result = 31 * result + splits.hashCode();

        result = 31 * result + (isUsingSplits ? 1 : 0);
        return result;
    }

    /**
     * Lists every field in declaration order. transactionId is labelled "id", matching the
     * constructor parameter name.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Transaction(id=");
        sb.append(transactionId);
        sb.append(", accountId=");
        sb.append(accountId);
        sb.append(", corpId=");
        sb.append(corpId);
        sb.append(", link=");
        sb.append(link);
        sb.append(", name=");
        sb.append(name);
        sb.append(", transactionDate=");
        sb.append(transactionDate);
        sb.append(", amount=");
        sb.append(amount);
        sb.append(", type=");
        sb.append(type);
        sb.append(", status=");
        sb.append(status);
        sb.append(", tax=");
        sb.append(tax);
        sb.append(", taxRequired=");
        sb.append(taxRequired);
        sb.append(", taxEditable=");
        sb.append(taxEditable);
        sb.append(", taxRates=");
        sb.append(taxRates);
        sb.append(", currencyNumber=");
        sb.append(currencyNumber);
        sb.append(", currencyConversionInfo=");
        sb.append(currencyConversionInfo);
        sb.append(", businessJustification=");
        sb.append(businessJustification);
        sb.append(", businessJustificationRequired=");
        sb.append(businessJustificationRequired);
        sb.append(", receiptStatus=");
        sb.append(receiptStatus);
        sb.append(", receiptFilePath=");
        sb.append(receiptFilePath);
        sb.append(", receiptIsPdf=");
        sb.append(receiptIsPdf);
        sb.append(", obroNixFields=");
        sb.append(obroNixFields);
        sb.append(", review=");
        sb.append(review);
        sb.append(", splits=");
        sb.append(splits);
        sb.append(", isUsingSplits=");
        sb.append(isUsingSplits);
        sb.append(')');
        return sb.toString();

    }

    /**
     * The write order here defines the Parcel layout that CREATOR reads. The flags n are passed on
     * to each nested writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel parcel, int n) {
        parcel.writeString(transactionId);
        parcel.writeString(accountId);
        parcel.writeString(corpId);
        parcel.writeString(link);
        parcel.writeString(name);
        // Date and amount go through Java serialization. The date may be null, and so may the
        // amount, which parcels as null but then fails in hashCode.
        parcel.writeSerializable(transactionDate);
        parcel.writeSerializable(amount);
        // Enums are written by name() and read back with valueOf, so renaming a constant breaks
        // parcels that were already written.
        parcel.writeString(type.name());
        parcel.writeString(status.name());

        // The 0/1 presence flag lets CREATOR know whether a Tax body follows.
        if (tax == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            tax.writeToParcel(parcel, n);
        }
        parcel.writeInt(taxRequired ? 1 : 0);
        parcel.writeInt(taxEditable ? 1 : 0);

        // The count is written before the items so the reader knows how many to read.
        List<TaxRateDropdownValue> taxRates = this.taxRates;
        parcel.writeInt(taxRates.size());
        for (TaxRateDropdownValue item : taxRates) {
            item.writeToParcel(parcel, n);
        }
        parcel.writeString(currencyNumber);

        if (currencyConversionInfo == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            currencyConversionInfo.writeToParcel(parcel, n);
        }
        parcel.writeString(businessJustification);
        parcel.writeInt(businessJustificationRequired ? 1 : 0);

        // receiptStatus is written by name, like type and status above.
        parcel.writeString(receiptStatus.name());
        parcel.writeString(receiptFilePath);
        parcel.writeInt(receiptIsPdf ? 1 : 0);

        // ObroNix fields use the same count-then-items layout.
        List<ObroNixField> obroNixFields = this.obroNixFields;
        parcel.writeInt(obroNixFields.size());
        for (ObroNixField item : obroNixFields) {
            item.writeToParcel(parcel, n);
        }

        if (review == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            review.writeToParcel(parcel, n);
        }

        // The split count comes first, then each split writes itself.
        List<Split> splits = this.splits;
        parcel.writeInt(splits.size());
        for (Split item : splits) {
            item.writeToParcel(parcel, n);
        }

        // The final value, read last in createFromParcel.
        parcel.writeInt(isUsingSplits ? 1 : 0);
    }

}
