/*
 * Holds the data behind one receipt preview as separate lists: twenty describe ordered menu
 * entries and four describe payments. Every getter hands out the stored list reference itself, and
 * every setter swaps in the caller's list, so the object and its callers share and change the same
 * list objects. A single static instance is created lazily by GetInstance and can be swapped
 * through setInstance, so code reaching the log through GetInstance sees whatever that shared
 * object holds at the time. No method compares list lengths or links an entry in one list to an
 * entry in another.
 */
package bradevex.restaurant.pos_cloud.utility;

import java.util.ArrayList;

public class ReceiptPreviewLog {

    /**
     * Menu-entry lists mix element types: prices, tax, parent IDs, adjectives, notes and discounts
     * are Strings, while IDs, quantity, seat, index and flag-like fields are Integers, so a reader
     * doing arithmetic on a price must parse the text first.
     */
    private ArrayList<Integer> orderedMenuIDArrayList;
    private ArrayList<String> menuNameArrayList;
    private ArrayList<String> menuKitchenNameArrayList;
    private ArrayList<String> menuReceiptNameArrayList;
    private ArrayList<Integer> menuIdArrayList;
    private ArrayList<String> menuPriceArrayList;
    private ArrayList<String> menuTaxArrayList;
    private ArrayList<String> menuParentIdArrayList;
    private ArrayList<Integer> menuQuantityArrayList;
    private ArrayList<Integer> menuSeatArrayList;
    private ArrayList<Integer> menuIndexArrayList;
    private ArrayList<Integer> menuSelectedArrayList;
    private ArrayList<Integer> menuIsModifierArrayList;
    private ArrayList<String> menuModifierAdjectiveArrayList;
    private ArrayList<String> menuNoteArrayList;
    private ArrayList<Integer> isSentArrayList;
    private ArrayList<Integer> idArrayList;
    private ArrayList<Integer> hasModifierArrayList;
    private ArrayList<Integer> applyTaxArrayList;
    private ArrayList<String> discountArrayList;

    /**
     * Payment lists; paymentReceived is the only list of Doubles in the class, while type, card
     * number and card type are kept as text.
     */
    private ArrayList<String> paymentType;
    private ArrayList<Double> paymentReceived;
    private ArrayList<String> paymentCardNumber;
    private ArrayList<String> paymentCardType;

    /**
     * Gives every one of the twenty-four lists its own fresh empty ArrayList, so an instance built
     * this way, including the one GetInstance creates, starts with no null field and every getter
     * returns an empty list.
     */
    public ReceiptPreviewLog() {
        orderedMenuIDArrayList = new ArrayList<>();
        menuNameArrayList = new ArrayList<>();
        menuKitchenNameArrayList = new ArrayList<>();
        menuReceiptNameArrayList = new ArrayList<>();
        menuIdArrayList = new ArrayList<>();
        menuPriceArrayList = new ArrayList<>();
        menuTaxArrayList = new ArrayList<>();
        menuParentIdArrayList = new ArrayList<>();
        menuQuantityArrayList = new ArrayList<>();
        menuSeatArrayList = new ArrayList<>();
        menuIndexArrayList = new ArrayList<>();
        menuSelectedArrayList = new ArrayList<>();
        menuIsModifierArrayList = new ArrayList<>();
        menuModifierAdjectiveArrayList = new ArrayList<>();
        menuNoteArrayList = new ArrayList<>();
        isSentArrayList = new ArrayList<>();
        idArrayList = new ArrayList<>();
        hasModifierArrayList = new ArrayList<>();
        applyTaxArrayList = new ArrayList<>();
        discountArrayList=new ArrayList<>();

        paymentType=new ArrayList<>();
        paymentReceived=new ArrayList<>();
        paymentCardNumber=new ArrayList<>();
        paymentCardType=new ArrayList<>();
    }

    /**
     * Stores each argument reference exactly as passed, with no copy and no null check, so a null
     * argument leaves that field null, and later changes to a passed list show up through the
     * matching getter. Arguments run in field order: the twenty menu lists, then the four payment
     * lists. Many neighbouring parameters share a type, for example _menuNameArrayList and
     * _menuKitchenNameArrayList, so passing two of them in swapped order still compiles.
     */
    public ReceiptPreviewLog(ArrayList<Integer> _orderedMenuIDArrayList, ArrayList<String> _menuNameArrayList, ArrayList<String> _menuKitchenNameArrayList,
                             ArrayList<String> _menuReceiptNameArrayList, ArrayList<Integer> _menuIdArrayList, ArrayList<String> _menuPriceArrayList,
                             ArrayList<String> _menuTaxArrayList, ArrayList<String> _menuParentIdArrayList, ArrayList<Integer> _menuQuantityArrayList,
                             ArrayList<Integer> _menuSeatArrayList, ArrayList<Integer> _menuIndexArrayList, ArrayList<Integer> _menuSelectedArrayList,
                             ArrayList<Integer> _menuIsModifierArrayList, ArrayList<String> _menuModifierAdjectiveArrayList, ArrayList<String> _menuNoteArrayList,
                             ArrayList<Integer> _isSentArrayList, ArrayList<Integer> _idArrayList, ArrayList<Integer> _hasModifierArrayList,
                             ArrayList<Integer> _applyTaxArrayList, ArrayList<String> _discountArrayList, ArrayList<String> _paymentType,
                             ArrayList<Double> _paymentReceived, ArrayList<String> _paymentCardNumber, ArrayList<String> _paymentCardType) {
        orderedMenuIDArrayList = _orderedMenuIDArrayList;
        menuNameArrayList = _menuNameArrayList;
        menuKitchenNameArrayList = _menuKitchenNameArrayList;
        menuReceiptNameArrayList = _menuReceiptNameArrayList;
        menuIdArrayList = _menuIdArrayList;
        menuPriceArrayList = _menuPriceArrayList;
        menuTaxArrayList = _menuTaxArrayList;
        menuParentIdArrayList = _menuParentIdArrayList;
        menuQuantityArrayList = _menuQuantityArrayList;
        menuSeatArrayList = _menuSeatArrayList;
        menuIndexArrayList = _menuIndexArrayList;
        menuSelectedArrayList = _menuSelectedArrayList;
        menuIsModifierArrayList = _menuIsModifierArrayList;
        menuModifierAdjectiveArrayList = _menuModifierAdjectiveArrayList;
        menuNoteArrayList = _menuNoteArrayList;
        isSentArrayList = _isSentArrayList;
        idArrayList = _idArrayList;
        hasModifierArrayList = _hasModifierArrayList;
        applyTaxArrayList = _applyTaxArrayList;
        discountArrayList=_discountArrayList;

        paymentType=_paymentType;
        paymentReceived=_paymentReceived;
        paymentCardNumber=_paymentCardNumber;
        paymentCardType=_paymentCardType;

    }

    /**
     * Returns the live list rather than a copy, so adding to or clearing the result changes this
     * object, and through GetInstance it changes what every other caller of the shared log sees.
     */
    public ArrayList<Integer> getOrderedMenuIDArrayList() {
        return orderedMenuIDArrayList;
    }

    /**
     * Replaces the reference only; a list fetched earlier through the getter stays with whoever
     * holds it and no longer affects this object.
     */
    public void setOrderedMenuIDArrayList(ArrayList<Integer> orderedMenuIDArrayList) {
        this.orderedMenuIDArrayList = orderedMenuIDArrayList;
    }

    /**
     * Shared log used by GetInstance; it is null until GetInstance or setInstance first assigns
     * it.
     */
    private static ReceiptPreviewLog instance;

    /**
     * Though called on an object, this writes the static field, so the receiver is ignored and the
     * argument becomes the log every later GetInstance call returns. Passing null makes the next
     * GetInstance build a new empty log.
     */
    public void setInstance(ReceiptPreviewLog _instance) {
        instance = _instance;
    }

    /**
     * The first call finds instance null and builds an empty log through the no-argument
     * constructor; a second call skips that branch and returns the very same object, so data added
     * via the first result is visible via the second.
     */
    public static ReceiptPreviewLog GetInstance() {

        if (instance == null) {
            instance = new ReceiptPreviewLog();
        }

        return instance;
    }

    public ArrayList<String> getMenuNameArrayList() {
        return menuNameArrayList;
    }

    public void setMenuNameArrayList(ArrayList<String> menuNameArrayList) {
        this.menuNameArrayList = menuNameArrayList;
    }

    public ArrayList<String> getMenuKitchenNameArrayList() {
        return menuKitchenNameArrayList;
    }

    public void setMenuKitchenNameArrayList(ArrayList<String> menuKitchenNameArrayList) {
        this.menuKitchenNameArrayList = menuKitchenNameArrayList;
    }

    public ArrayList<String> getMenuReceiptNameArrayList() {
        return menuReceiptNameArrayList;
    }

    public void setMenuReceiptNameArrayList(ArrayList<String> menuReceiptNameArrayList) {
        this.menuReceiptNameArrayList = menuReceiptNameArrayList;
    }

    public ArrayList<Integer> getMenuIdArrayList() {
        return menuIdArrayList;
    }

    public void setMenuIdArrayList(ArrayList<Integer> menuIdArrayList) {
        this.menuIdArrayList = menuIdArrayList;
    }

    public ArrayList<String> getMenuPriceArrayList() {
        return menuPriceArrayList;
    }

    public void setMenuPriceArrayList(ArrayList<String> menuPriceArrayList) {
        this.menuPriceArrayList = menuPriceArrayList;
    }

    /**
     * Tax values come back as Strings, the same as prices, so any total that uses them must parse
     * both.
     */
    public ArrayList<String> getMenuTaxArrayList() {
        return menuTaxArrayList;
    }

    public void setMenuTaxArrayList(ArrayList<String> menuTaxArrayList) {
        this.menuTaxArrayList = menuTaxArrayList;
    }

    public ArrayList<String> getMenuParentIdArrayList() {
        return menuParentIdArrayList;
    }

    public void setMenuParentIdArrayList(ArrayList<String> menuParentIdArrayList) {
        this.menuParentIdArrayList = menuParentIdArrayList;
    }

    /**
     * Quantities are boxed Integers; a null element in this list would fail when unboxed into an
     * int.
     */
    public ArrayList<Integer> getMenuQuantityArrayList() {
        return menuQuantityArrayList;
    }

    public void setMenuQuantityArrayList(ArrayList<Integer> menuQuantityArrayList) {
        this.menuQuantityArrayList = menuQuantityArrayList;
    }

    public ArrayList<Integer> getMenuSeatArrayList() {
        return menuSeatArrayList;
    }

    public void setMenuSeatArrayList(ArrayList<Integer> menuSeatArrayList) {
        this.menuSeatArrayList = menuSeatArrayList;
    }

    public ArrayList<Integer> getMenuIndexArrayList() {
        return menuIndexArrayList;
    }

    public void setMenuIndexArrayList(ArrayList<Integer> menuIndexArrayList) {
        this.menuIndexArrayList = menuIndexArrayList;
    }

    public ArrayList<Integer> getMenuSelectedArrayList() {
        return menuSelectedArrayList;
    }

    public void setMenuSelectedArrayList(ArrayList<Integer> menuSelectedArrayList) {
        this.menuSelectedArrayList = menuSelectedArrayList;
    }

    public ArrayList<Integer> getMenuIsModifierArrayList() {
        return menuIsModifierArrayList;
    }

    public void setMenuIsModifierArrayList(ArrayList<Integer> menuIsModifierArrayList) {
        this.menuIsModifierArrayList = menuIsModifierArrayList;
    }

    public ArrayList<String> getMenuModifierAdjectiveArrayList() {
        return menuModifierAdjectiveArrayList;
    }

    public void setMenuModifierAdjectiveArrayList(ArrayList<String> menuModifierAdjectiveArrayList) {
        this.menuModifierAdjectiveArrayList = menuModifierAdjectiveArrayList;
    }

    public ArrayList<String> getMenuNoteArrayList() {
        return menuNoteArrayList;
    }

    public void setMenuNoteArrayList(ArrayList<String> menuNoteArrayList) {
        this.menuNoteArrayList = menuNoteArrayList;
    }

    /**
     * Flag-style values here, as in the selected, modifier and apply-tax lists, are Integers
     * rather than booleans, so readers compare numbers instead of testing true or false.
     */
    public ArrayList<Integer> getIsSentArrayList() {
        return isSentArrayList;
    }

    public void setIsSentArrayList(ArrayList<Integer> isSentArrayList) {
        this.isSentArrayList = isSentArrayList;
    }

    public ArrayList<Integer> getIdArrayList() {
        return idArrayList;
    }

    public void setIdArrayList(ArrayList<Integer> idArrayList) {
        this.idArrayList = idArrayList;
    }

    public ArrayList<Integer> getHasModifierArrayList() {
        return hasModifierArrayList;
    }

    public void setHasModifierArrayList(ArrayList<Integer> hasModifierArrayList) {
        this.hasModifierArrayList = hasModifierArrayList;
    }

    public ArrayList<Integer> getApplyTaxArrayList() {
        return applyTaxArrayList;
    }

    public void setApplyTaxArrayList(ArrayList<Integer> applyTaxArrayList) {
        this.applyTaxArrayList = applyTaxArrayList;
    }

    /**
     * Discounts are kept as text, one String per element, with no parsing or validation in this
     * class.
     */
    public ArrayList<String> getDiscountArrayList() {
        return discountArrayList;
    }

    public void setDiscountArrayList(ArrayList<String> discountArrayList) {
        this.discountArrayList = discountArrayList;
    }

    /**
     * The four payment lists are set and fetched independently, so their lengths can differ from
     * one another and from the menu lists.
     */
    public ArrayList<String> getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(ArrayList<String> paymentType) {
        this.paymentType = paymentType;
    }

    public ArrayList<Double> getPaymentReceived() {
        return paymentReceived;
    }

    /**
     * Swaps the whole Double list; since the other payment setters are separate calls, replacing
     * received amounts leaves type, card number and card type lists as they were.
     */
    public void setPaymentReceived(ArrayList<Double> paymentReceived) {
        this.paymentReceived = paymentReceived;
    }

    /**
     * Card numbers are returned as the stored Strings, unchanged, exactly as they were put in.
     */
    public ArrayList<String> getPaymentCardNumber() {
        return paymentCardNumber;
    }

    public void setPaymentCardNumber(ArrayList<String> paymentCardNumber) {
        this.paymentCardNumber = paymentCardNumber;
    }

    public ArrayList<String> getPaymentCardType() {
        return paymentCardType;
    }

    /**
     * Last of the setters; like the rest it assigns the reference without copying, so later edits
     * to the passed list appear in this log.
     */
    public void setPaymentCardType(ArrayList<String> paymentCardType) {
        this.paymentCardType = paymentCardType;
    }
}
