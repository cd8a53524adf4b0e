package bradevex.restaurant.pos_cloud.sqlite.helper;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLiteOpenHelper calls onCreate only when the database file has no user version yet. Edits to
 * the statements below therefore do not reach devices whose database already exists.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    // Creates the local SQLite tables used by the point-of-sale app.
    @Override
    public void onCreate(SQLiteDatabase db) {
        // With IF NOT EXISTS, running this against a database that already has the table does
        // nothing and keeps the old columns. Adding a column here therefore reaches only freshly
        // created databases. This table has no primary key or UNIQUE constraint, so inserting the
        // same id twice stores two rows rather than replacing the first.
        String CREATE_EMPLOYEES_TABLE = "CREATE TABLE IF NOT EXISTS employees(id INTEGER, languageId INTEGER, lastName TEXT, firstName TEXT, " +
                "middleName TEXT, extensionName TEXT, officeIdNumber TEXT, posAlias TEXT, password TEXT, phoneNumber TEXT, " +
                "cellPhoneNumber TEXT, email TEXT, address TEXT, zipCode TEXT, notes TEXT, clientCode INTEGER, " +
                "isPrimary INTEGER, isTs INTEGER, allowBoAccess INTEGER);";

        String CREATE_EMPLOYEE_POSITIONS_TABLE = "CREATE TABLE IF NOT EXISTS employeePositions(id INTEGER, permissionId INTEGER, name TEXT, globalId INTEGER, acceptsSalesTips INTEGER, acceptsOtherTips INTEGER, " +
                "isDriver INTEGER, allowCreateNewTrans INTEGER, allowCashTrayInit INTEGER, allowCheckTrans INTEGER, menuGroupId INTEGER, isServer INTEGER);";

        String CREATE_EMPLOYEE_HISTORY_TABLE = "CREATE TABLE IF NOT EXISTS employeeHistories(id INTEGER, employeePositionId INTEGER, employeeId INTEGER, hiredDate TEXT, " +
                "leftDate TEXT, salaryRateUsed INTEGER, hourlyRate REAL, overtimeRate REAL, monthlyRate REAL, specialRate REAL, isServerBanking INTEGER);";

        // SQLite matches column names without regard to ASCII case, so employeeID here and
        // employeeId elsewhere name the same column in queries. This table has no key, so one
        // employee can have several rows.
        String CREATE_EMPLOYEE_CLOCKIN_INFO_TABLE = "CREATE TABLE IF NOT EXISTS employeeClockinInfo(employeeID INTEGER"
                + ", positionID INTEGER, historyID INTEGER, "
                + "positionName TEXT, permissionID INTEGER"
                + ");";

        // INTEGER PRIMARY KEY makes id an alias of the rowid. Inserting a row with id left out or
        // null assigns the largest existing id plus one, so an id freed by deleting the top row
        // can be reused. Inserting an id that already exists fails with a constraint error.
        String CREATE_EMPLOYEE_LOGS_TABLE = "CREATE TABLE IF NOT EXISTS employeeLogs(id INTEGER PRIMARY KEY ," +
                "sessionId INTEGER, logTypeId INTEGER, employeeId INTEGER, employeeHistoryId INTEGER, dateTimeIn " +
                "TEXT, dateTimeOut TEXT, salaryRateUsed INTEGER, hourlyRate REAL, overtimeRate REAL" +
                ", monthlyRate REAL, specialRate REAL, tipsGained REAL, isModified INTEGER, " +
                "employeeName TEXT, toBeUpdated INTEGER, " +
                "isSavedOnline INTEGER);";

        // `index` is an SQL keyword, so it has to be quoted to be used as a column name; without
        // the backticks this statement is a syntax error. Queries that read or sort by this column
        // must quote it the same way.
        String CREATE_MENUS_TABLE = "CREATE TABLE IF NOT EXISTS menus(id INTEGER, menuGroupId INTEGER, menuTaxTypeId INTEGER, menuCategoryId INTEGER" +
                ", menuCourseTypeId INTEGER, modifierTemplateId INTEGER, globalId INTEGER, name TEXT, kitchenName TEXT, receiptName TEXT" +
                ", price REAL, cost REAL, description TEXT, `index` INTEGER, isTaxable INTEGER, isAvailable INTEGER" +
                ", isModifier INTEGER, canOpenPrice INTEGER, isDiscountable INTEGER, tareWeight REAL, measurementUnit TEXT" +
                ", autoCounter REAL, isLocked INTEGER, barCode INTEGER, inStock INTEGER, promptForNote INTEGER, isModifierOnly INTEGER" +
                ", containerId INTEGER, quantityOption TEXT, units TEXT, showUnitPriceOnReceipt INTEGER, decimalPlacesForQuantityInput INTEGER" +
                ", promptDescription INTEGER);";

        // SQLite has no boolean type, so flags such as isVoided and isPreAuth are stored as
        // INTEGER, conventionally 0 or 1. dateTime is TEXT because SQLite has no date type either;
        // text dates order correctly only if every row uses the same fixed-width format.
        String CREATE_CHECK_PAYMENTS_TABLE = "CREATE TABLE IF NOT EXISTS check_payments(id INTEGER, orderCheckId INTEGER, paymentTypeId INTEGER" +
                ", cashTraySessionId INTEGER, serverBankingSessionId INTEGER, isVoided INTEGER, giftCardsId INTEGER, couponId TEXT" +
                ", amount REAL, change REAL, cardCompany TEXT, cardNumber TEXT, uniqueCode TEXT, authCode TEXT" +
                ", tip REAL, isPreAuth INTEGER, dateTime TEXT, employeeLogId INTEGER, isUpdated INTEGER);";

        // Column names here are snake_case, while the tables around it use camelCase. Queries
        // against each table must use that table's own spelling.
        String CREATE_ORDER_CHECKS_TABLE = "CREATE TABLE IF NOT EXISTS order_checks(id INTEGER, orderI INTEGER, date_time_opened TEXT" +
                ", date_time_closed TEXT, is_voided INTEGER, is_settled INTEGER, from_split INTEGER, total_amount REAL" +
                ", paid_amount REAL, change REAL, gratuity_amount REAL, sub_total_amount REAL, tax_amount REAL" +
                ", discount_amount REAL, cancel_order_id INTEGER, transaction_number INTEGER);";

        // Besides `index`, this table keeps its own key in id as a rowid alias. orderId,
        // orderCheckId and orderedMenuId are plain integers with no constraint.
        String CREATE_ORDEREDE_MENU_TABLE = "CREATE TABLE IF NOT EXISTS ordered_menus(id INTEGER PRIMARY KEY, orderId INTEGER, menuId INTEGER" +
                ", priceLevelId INTEGER, orderedMenuId INTEGER, orderCheckId INTEGER, modifierAdjectiveId INTEGER, cancelledOrderId "
                + "INTEGER, seatNumber INTEGER, quantity REAL, price REAL, originalPrice REAL, tax REAL" +
                ", timeSent TEXT, `index` INTEGER, isPrinted INTEGER, cost REAL, note TEXT, isHeld INTEGER" +
                ", name TEXT, receiptName TEXT, kitchenName TEXT, employeeLogId INTEGER, menuDescription TEXT );";

        String CREATE_ORDER_TABLE = "CREATE TABLE IF NOT EXISTS orders(id INTEGER, sessionId INTEGER, dateTimeOpened "
                + "TEXT, dateTimeClosed TEXT, revenueId INTEGER, terminalId INTEGER, currentTerminalId INTEGER"
                + ", endTerminalId INTEGER, customerId INTEGER, isOpen INTEGER, isTransferred INTEGER, isVoided "
                + "INTEGER, guestCount INTEGER"
                + ", serviceTypeId INTEGER, isAvailable INTEGER, cashTraySessionId INTEGER, serverBankingSessionId INTEGER"
                + ", startEmployeeLogId INTEGER, currentEmployeeLogId INTEGER"
                + ", closeEmployeeLogId INTEGER, serverEmployeeLogId INTEGER, transactionNo INTEGER, reference TEXT );";

        // AUTOINCREMENT makes soid strictly increasing and never reused, even after the newest row
        // is deleted. SQLite tracks this in the sqlite_sequence table. The separate id column has
        // no constraint and may repeat or be null.
        String CREATE_SIMPLIFIED_ORDER_TABLE = "CREATE TABLE IF NOT EXISTS simplified_orders(soid INTEGER PRIMARY KEY AUTOINCREMENT"
                + ", id INTEGER"
                + ", sessionId INTEGER, dateOpened TEXT, timeOpened TEXT"
                + ", employeeId INTEGER, terminalId INTEGER, customerId INTEGER"
                + ", guestCount INTEGER, serviceTypeId INTEGER, transactionNo INTEGER"
                + ", isSavedOnline INTEGER );";

        // id is a rowid alias, so a session inserted without an id gets the next free number.
        String CREATE_SESSIONS_TABLE = "CREATE TABLE IF NOT EXISTS sessions(id INTEGER PRIMARY KEY, dateTimeOpened TEXT"
                + ", dateTimeClosed TEXT, sessionNoteId TEXT, toBeUpdated INTEGER, isSavedOnline INTEGER );";

        String CREATE_MAIN_MENUS_TABLE = "CREATE TABLE IF NOT EXISTS main_menus(menu_id INTEGER, menu_name TEXT);";

        // price, tax, net and open_price are declared TEXT, so numbers written to them are stored
        // as text. Comparing or sorting them without a CAST compares strings, so "10.00" orders
        // before "9.00". Arithmetic on them in SQL converts the text back to a number.
        String CREATE_DEFAULT_MENU_ITEMS_TABLE = "CREATE TABLE IF NOT EXISTS default_menus(submenu_id INTEGER, submenu_name TEXT, color TEXT, " +
                "parent_id INTEGER, depth INTEGER, price TEXT, child INTEGER, tax TEXT, taxable INTEGER, isInclusive INTEGER, net TEXT," +
                " open_price TEXT, available INTEGER, modifier INTEGER, hasModifiers INTEGER, discountable INTEGER, ring_count INTEGER);";

        String CREATE_DEFAULT_SUB_MENU_ITEMS_TABLE = "CREATE TABLE IF NOT EXISTS default_sub_menus(submenu_id INTEGER, submenu_name TEXT, color TEXT, " +
                "parent_id INTEGER, depth INTEGER, price TEXT, isInclusive INTEGER, net TEXT," + " child INTEGER, tax TEXT);";

        String CREATE_ALL_SUB_MENU_ITEMS_TABLE = "CREATE TABLE IF NOT EXISTS all_default_items(submenu_id INTEGER, submenu_name TEXT, color TEXT," +
                " submenu_index INTEGER, parent_id INTEGER, depth INTEGER, price TEXT, isInclusive INTEGER, net TEXT," +
                " child INTEGER, tax TEXT, taxable INTEGER, open_price INTEGER, available INTEGER, modifier INTEGER, hasModifiers INTEGER," +
                " discountable INTEGER, ring_count INTEGER);";

        String CREATE_ORDERS_TABLE = "CREATE TABLE IF NOT EXISTS orders_created(order_id INTEGER, order_check_id INTEGER"
                + ", trans_num INTEGER, to_be_updated INTEGER);";

        // som_id is generated, while id is a separate unconstrained column. Most fields are TEXT
        // even where they hold numbers or flags, so filtering on them compares strings; for
        // example, is_sent = 1 does not match a stored '1'.
        String CREATE_SAVE_ORDERED_MENUS = "CREATE TABLE IF NOT EXISTS save_ordered_menus(som_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                " id INTEGER" +
                ", order_id TEXT, order_check_id TEXT, is_tab_order TEXT, employee_id TEXT, submenu_name TEXT, submenu_id TEXT, " +
                "submenu_price TEXT, submenu_tax TEXT, submenu_parent_id TEXT, submenu_quantity TEXT, submenu_seat TEXT, submenu_index TEXT" +
                ", submenu_selected TEXT, submenu_is_modifier TEXT" +
                ", submenu_modifier_adj TEXT, submenu_note TEXT, is_sent TEXT, time_sent TEXT, has_modifiers TEXT," +
                " item_discount_amount TEXT, item_discount_id TEXT, discount_per_item TEXT, check_discount_id TEXT" +
                ", check_discount_amount TEXT, device_id TEXT, to_be_updated INTEGER, is_saved_online INTEGER" +
                ",kitchen_name TEXT, receipt_name TEXT, menu_is_inclusive TEXT, menu_percentage TEXT, menu_net TEXT," +
                " menu_modifier_page TEXT, id_array TEXT, apply_tax TEXT" +
                ");";

        // SQLite has no DOUBLE type of its own; any declared type containing "DOUB" gets REAL
        // affinity, so these columns behave like REAL. Other amounts in this table, such as tip,
        // are TEXT and keep whatever string is stored.
        String CREATE_SAVE_CHECK_PAYMENTS = "CREATE TABLE IF NOT EXISTS save_check_payment(id INTEGER PRIMARY KEY, som_id INTEGER, order_check_id INTEGER, date TEXT, time TEXT" +
                ", payment_type TEXT" +
                ", giftcard_id TEXT, charged_amount DOUBLE, paid_amount DOUBLE, card_company TEXT, card_number TEXT, unique_code TEXT, tip TEXT, is_pre_auth TEXT, device_id " +
                "TEXT, surchargeChecked TEXT, gratuity DOUBLE, isSavedOnline INTEGER," +
                " sessionID INTEGER, terminalID INTEGER, cashTraySessionID TEXT, to_be_updated INTEGER" +
                ");";

        // Dates and times are kept in separate TEXT columns here, unlike the single dateTime
        // fields in other tables.
        String CREATE_SAVE_SETTLED_ORDER = "CREATE TABLE IF NOT EXISTS save_settled_order(id INTEGER PRIMARY KEY, check_payment_id INTEGER" +
                ", order_id INTEGER, date_closed TEXT, time_closed TEXT, device_id TEXT, to_be_updated INTEGER" +
                ", is_saved_online INTEGER" +
                ");";

        String CREATE_SAVE_CANCELLED_ORDER = "CREATE TABLE IF NOT EXISTS save_cancelled_order(id INTEGER PRIMARY KEY, isVoidItem INTEGER" +
                ", reason_id TEXT, fault_note TEXT, order_id TEXT, employee_id TEXT, is_empty_order INTEGER" +
                ", device_id TEXT, date TEXT, time TEXT, isSavedOnline INTEGER" +
                ");";

        String CREATE_DISCOUNT_TABLE = "CREATE TABLE IF NOT EXISTS discounts(discount_id TEXT, discount_name TEXT" +
                ", discount_value TEXT, discount_type TEXT);";

        // id is a rowid alias; is_available and is_saved_online are INTEGER flags.
        String CREATE_CASH_TRAY_TABLE = "CREATE TABLE IF NOT EXISTS cash_trays(id INTEGER PRIMARY KEY, name TEXT" +
                ", is_available INTEGER, is_saved_online INTEGER);";

        String CREATE_CASH_DRAWER_TABLE = "CREATE TABLE IF NOT EXISTS cash_drawers(id INTEGER PRIMARY KEY, access_name TEXT" +
                ", drawer_name TEXT, drawer_type TEXT, is_available INTEGER, is_saved_online INTEGER);";

        String CREATE_TERMINAL_CASH_DRAWER_TABLE = "CREATE TABLE IF NOT EXISTS terminal_cash_drawers(id INTEGER PRIMARY KEY, terminalID INTEGER" +
                ", cashDrawerID INTEGER, is_saved_online INTEGER);";

        String CREATE_SAVE_VOID_TRANSACTIONS = "CREATE TABLE IF NOT EXISTS save_void_transactions(id INTEGER, account_token TEXT" +
                ", transaction_type TEXT, charge_type TEXT, protocol_version TEXT, invoice_number TEXT, full_void_flag TEXT" +
                ", order_id TEXT, to_be_updated INTEGER, is_saved_online INTEGER);";

        String CREATE_SAVE_VOIDED_PAYMENT = "CREATE TABLE IF NOT EXISTS save_voided_payment(id INTEGER PRIMARY KEY" +
                ", check_payment_id INTEGER, device_id TEXT, to_be_updated INTEGER, is_saved_online INTEGER);";

        // The single column has no key, so repeated strings are all kept as separate rows.
        String CREATE_STRING_DISCOUNT_TABLE = "CREATE TABLE IF NOT EXISTS string_discounts(string_discount TEXT);";

        String CREATE_CC_ADJ_TRANS = "CREATE TABLE IF NOT EXISTS cc_adj_trans(id INTEGER PRIMARY KEY, account_token TEXT, charge_type TEXT" +
                ", protocol_version TEXT, invoice_number TEXT, order_id TEXT, track1 TEXT, track2 TEXT, magnetic_signature TEXT" +
                ", magnetic_signature_status TEXT, msr_device_serial_number TEXT, msr_encryption_type TEXT, msr_key_serial_number TEXT, charge_total TEXT" +
                ", transaction_type TEXT, to_be_updated INTEGER, is_saved_online INTEGER);";

        String CREATE_CC_CCA_TRANS = "CREATE TABLE IF NOT EXISTS cc_ccA_trans(id INTEGER PRIMARY KEY, account_token TEXT" +
                ", charge_type TEXT, protocol_version TEXT, cartridge_type TEXT, industry TEXT, transaction_condition_code TEXT" +
                ", invoice_number TEXT, order_id TEXT, partial_approval_flag TEXT, track1 TEXT, track2 TEXT, magnetic_signature TEXT" +
                ", magnetic_signature_status TEXT, msr_device_serial_number TEXT, msr_encryption_type TEXT, msr_key_serial_number TEXT" +
                ", charge_total TEXT, transaction_type TEXT, to_be_updated INTEGER, is_saved_online INTEGER);";

        // The leading space before CREATE is ignored by SQLite.
        String CREATE_GC_REGULAR_TRANSACTION_TABLE = " CREATE TABLE IF NOT EXISTS gc_cnl_trans(" +
                "id INTEGER PRIMARY KEY, " +
                "account_token TEXT, " +
                "charge_type TEXT, " +
                "previous_charge_type TEXT, " +
                "invoice_number TEXT, " +
                "transaction_id TEXT, " +
                "personal_id_num TEXT, " +
                "track1 TEXT, " +
                "track2 TEXT, " +
                "transaction_type TEXT, " +
                "protocol_version TEXT, " +
                "magnetic_signature TEXT, " +
                "magnetic_sig_status TEXT, " +
                "msr_device_serial_num TEXT, " +
                "msr_encryption_type TEXT, " +
                "msr_key_serial_num TEXT, " +
                "to_be_updated INTEGER, " +
                "is_saved_online INTEGER" +
                ");";

        String CREATE_GC_REFUND_TABLE = "CREATE TABLE IF NOT EXISTS gc_rdm_trans(" +
                "id INTEGER PRIMARY KEY, " +
                "account_token TEXT, " +
                "charge_type TEXT, " +
                "invoice_number TEXT, " +
                "transaction_id TEXT, " +
                "personal_id_num TEXT, " +
                "track1 TEXT, " +
                "track2 TEXT, " +
                "charge_total TEXT, " +
                "transaction_type TEXT, " +
                "protocol_version TEXT, " +
                "magnetic_signature TEXT, " +
                "magnetic_sig_status TEXT, " +
                "msr_device_serial_num TEXT, " +
                "msr_encryption_type TEXT, " +
                "msr_key_serial_num TEXT, " +
                "to_be_updated INTEGER, " +
                "is_saved_online INTEGER" +
                ");";

        String CREATE_CUSTOMERS_TABLE = " CREATE TABLE IF NOT EXISTS customers(" +
                "id INTEGER, " +
                "first_name TEXT, " +
                "middle_name TEXT, " +
                "last_name TEXT, " +
                "birthdate TEXT, " +
                "company TEXT, " +
                "type_id INTEGER, " +
                "type_name TEXT, " +
                "email TEXT, " +
                "fax TEXT, " +
                "address TEXT, " +
                "phone TEXT, " +
                "notes TEXT, " +
                "toBeUpdated INTEGER, " +
                "is_saved_online INTEGER" +
                ");";

        String CREATE_CUSTOMERS_ADDRESS_TABLE = " CREATE TABLE IF NOT EXISTS customer_address(" +
                "id INTEGER PRIMARY KEY, " +
                "street TEXT, " +
                "city TEXT, " +
                "state TEXT, " +
                "country TEXT, " +
                "is_primary INTEGER, " +
                "directions TEXT, " +
                "delivery_charge_id INTEGER, " +
                "customer_id INTEGER, " +
                "is_saved_online INTEGER, " +
                "to_be_deleted INTEGER" +
                ");";

        String CREATE_CUSTOMERS_CONTACT_TABLE = " CREATE TABLE IF NOT EXISTS customer_contacts(" +
                "id INTEGER PRIMARY KEY, " +
                "number TEXT, " +
                "is_primary INTEGER, " +
                "customer_id INTEGER, " +
                "is_saved_online INTEGER, " +
                "to_be_deleted INTEGER" +
                ");";

        String CREATE_CUSTOMER_DELIVERY_CHARGES_TABLE = " CREATE TABLE IF NOT EXISTS customer_delivery_charge(" +
                "id INTEGER, " +
                "description TEXT, " +
                "value TEXT" +
                ");";

        String CREATE_ORDER_TYPE_TABLE = " CREATE TABLE IF NOT EXISTS customer_delivery_charge(" +
                "id INTEGER, " +
                "name TEXT" +
                ");";

        String CREATE_ORDER_REF_TABLE = " CREATE TABLE IF NOT EXISTS order_reference(id INTEGER PRIMARY KEY, " +
                "order_id INTEGER, " +
                "isSavedOnline INTEGER, " +
                "reference TEXT" +
                ");";

        String CREATE_CUST_REF_TABLE = " CREATE TABLE IF NOT EXISTS customer_reference(id INTEGER PRIMARY KEY, " +
                "order_id INTEGER, " +
                "isSavedOnline INTEGER, " +
                "reference TEXT" +
                ");";

        String CREATE_REVENUES_TABLE = " CREATE TABLE IF NOT EXISTS revenues(id INTEGER PRIMARY KEY, " +
                "order_id INTEGER, "
                + "revenue INTEGER, "
                + "isSavedOnline INTEGER" +
                ");";

        String CREATE_SURCHARGES_TABLE = " CREATE TABLE IF NOT EXISTS surcharges(id INTEGER PRIMARY KEY, " +
                "name TEXT, " +
                "value TEXT, " +
                "isPercentage INTEGER, " +
                "isSalesInclusive INTEGER" +
                ");";

        // initializationAmount is TEXT, so amounts are stored exactly as the caller formats them.
        String CREATE_INITIALIZE_CASH_TRAY_TABLE = " CREATE TABLE IF NOT EXISTS initialize_cash_tray_sessions(id INTEGER PRIMARY KEY, " +
                "cashDrawerID INTEGER, " +
                "cashTrayID INTEGER, " +
                "initializationAmount TEXT, " +
                "initializationDate TEXT, " +
                "initializationTime TEXT, " +
                "employeeID INTEGER, " +
                "isSavedOnline INTEGER" +
                ");";

        String CREATE_FINALIZE_CASH_TRAY_TABLE = " CREATE TABLE IF NOT EXISTS finalize_cash_tray_sessions(id INTEGER PRIMARY KEY, " +
                "cashDrawerID INTEGER, " +
                "cashTrayID INTEGER, " +
                "initializationAmount TEXT, " +
                "initializationDate TEXT, " +
                "initializationTime TEXT, " +
                "employeeID INTEGER, " +
                "isSavedOnline INTEGER" +
                ");";

        // Amounts and times are TEXT, while ids and isOpen are INTEGER.
        String CREATE_CASH_TRAY_TABLE_SESSIONS = " CREATE TABLE IF NOT EXISTS cash_tray_sessions(id INTEGER PRIMARY KEY, " +
                "cashDrawerID INTEGER, " +
                "sessionID INTEGER, " +
                "cashTrayID INTEGER, " +
                "isOpen INTEGER, " +
                "initializationAmount TEXT, " +
                "initializationTime TEXT, " +
                "finalizationAmount TEXT, " +
                "finalizationTime TEXT, " +
                "employeeID INTEGER, " +
                "terminalID INTEGER, " +
                "employeeLogID INTEGER, " +
                "isSavedOnline INTEGER" +
                ");";

        String CREATE_REASON_CODE_TABLE = " CREATE TABLE IF NOT EXISTS reason_codes(id INTEGER PRIMARY KEY, " +
                "reason_code TEXT, " +
                "reason_type INTEGER, " +
                "isSavedOnline INTEGER" +
                ");";

        // denominationID and denominationQuantity are TEXT, so summing quantities in SQL relies on
        // SQLite converting the text to numbers.
        String CREATE_DENOMINATION_TABLE = " CREATE TABLE IF NOT EXISTS denomination(id INTEGER PRIMARY KEY, " +
                "denominationID TEXT, " +
                "denominationQuantity TEXT, " +
                "cashTraySessionID INTEGER, " +
                "isSavedOnline INTEGER" +
                ");";

        String CREATE_PRINTERS_TABLE = " CREATE TABLE IF NOT EXISTS printers(id INTEGER PRIMARY KEY, " +
                "printer_name , " +
                "is_default INTEGER, " +
                "terminal_id INTEGER, " +
                "model_name TEXT, " +
                "access_name TEXT, " +
                "printer_type_id INTEGER, " +
                "connection_type_id INTEGER, " +
                "assigned_cash_drawer INTEGER, " +
                "isSavedOnline INTEGER" +
                ");";

        // ttd_id is not declared as a reference to temp_tab_discounts, so SQLite accepts any
        // value, including null.
        String CREATE_TEMP_TAB_ORDER_TABLE = " CREATE TABLE IF NOT EXISTS temp_tab_orders(" +
                "tto_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "order_id INTEGER, " +
                "ordered_menu_id INTEGER, " +
                "ttd_id INTEGER " +
                ");";

        // Every discount field here is TEXT, including values, flags and indexes, so callers
        // convert them when reading and writing.
        String CREATE_TEMP_TAB_DISCOUNT_TABLE = " CREATE TABLE IF NOT EXISTS temp_tab_discounts(" +
                "ttd_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "discount_name TEXT, " +
                "discount_value TEXT, " +
                "discount_type TEXT, " +
                "discount_id TEXT, " +
                "meun_id_for_discount TEXT, " +
                "selected_discount_menu_id TEXT, " +
                "selected_discount_id TEXT, " +
                "selected_discount_name TEXT, " +
                "selected_discount_value TEXT, " +
                "selected_discount_is_percent TEXT, " +
                "selected_discount_category TEXT, " +
                "selected_discount_is_manual TEXT, " +
                "selected_discount_index TEXT, " +
                "check_discount_selected TEXT, " +
                "item_discount_selected TEXT, " +
                "check_set_discount_is_selected TEXT, " +
                "item_set_discount_is_selected TEXT, " +
                "set_discount_name TEXT " +
                ");";

        // som_id is the INTEGER PRIMARY KEY here, so each value can appear only once in this
        // table. Nothing ties it to save_ordered_menus.som_id; SQLite does not check that such a
        // row exists.
        String CREATE_TEMP_TAB_PAYMENT_TABLE = " CREATE TABLE IF NOT EXISTS temp_tab_payments(" +
                "som_id INTEGER PRIMARY KEY, " +
                "payment_id TEXT, " +
                "payment_type TEXT, " +
                "payment_unique_id TEXT, " +
                "payment_received TEXT, " +
                "payment_balance TEXT, " +
                "payment_card_number TEXT, " +
                "payment_card_type TEXT, " +
                "surcharge_total TEXT, " +
                "gratuity_amount TEXT, " +
                "surcharge_checked TEXT " +
                ");";

        // SQLiteOpenHelper runs onCreate inside a transaction, so if any statement below throws,
        // every table created before it is rolled back as well. SQLiteDatabase.execSQL runs a
        // single statement, so each string must hold exactly one CREATE TABLE. No table declares a
        // REFERENCES clause, so the order of these calls does not matter.
        db.execSQL(CREATE_EMPLOYEES_TABLE);
        db.execSQL(CREATE_EMPLOYEE_POSITIONS_TABLE);
        db.execSQL(CREATE_EMPLOYEE_HISTORY_TABLE);
        db.execSQL(CREATE_EMPLOYEE_CLOCKIN_INFO_TABLE);
        db.execSQL(CREATE_EMPLOYEE_LOGS_TABLE);
        db.execSQL(CREATE_MENUS_TABLE);
        db.execSQL(CREATE_CHECK_PAYMENTS_TABLE);
        db.execSQL(CREATE_ORDER_CHECKS_TABLE);
        db.execSQL(CREATE_ORDEREDE_MENU_TABLE);
        db.execSQL(CREATE_ORDER_TABLE);
        db.execSQL(CREATE_SIMPLIFIED_ORDER_TABLE);
        db.execSQL(CREATE_SESSIONS_TABLE);
        db.execSQL(CREATE_MAIN_MENUS_TABLE);
        db.execSQL(CREATE_DEFAULT_MENU_ITEMS_TABLE);
        db.execSQL(CREATE_DEFAULT_SUB_MENU_ITEMS_TABLE);
        db.execSQL(CREATE_ALL_SUB_MENU_ITEMS_TABLE);
        db.execSQL(CREATE_ORDERS_TABLE);
        db.execSQL(CREATE_SAVE_ORDERED_MENUS);
        db.execSQL(CREATE_SAVE_CHECK_PAYMENTS);
        db.execSQL(CREATE_SAVE_SETTLED_ORDER);
        db.execSQL(CREATE_SAVE_CANCELLED_ORDER);
        db.execSQL(CREATE_DISCOUNT_TABLE);
        db.execSQL(CREATE_CASH_TRAY_TABLE);
        db.execSQL(CREATE_CASH_DRAWER_TABLE);
        db.execSQL(CREATE_TERMINAL_CASH_DRAWER_TABLE);
        db.execSQL(CREATE_SAVE_VOID_TRANSACTIONS);
        db.execSQL(CREATE_SAVE_VOIDED_PAYMENT);
        db.execSQL(CREATE_STRING_DISCOUNT_TABLE);
        db.execSQL(CREATE_CC_ADJ_TRANS);
        db.execSQL(CREATE_CC_CCA_TRANS);
        db.execSQL(CREATE_GC_REGULAR_TRANSACTION_TABLE);
        db.execSQL(CREATE_GC_REFUND_TABLE);
        db.execSQL(CREATE_CUSTOMERS_TABLE);
        db.execSQL(CREATE_CUSTOMERS_ADDRESS_TABLE);
        db.execSQL(CREATE_CUSTOMERS_CONTACT_TABLE);
        db.execSQL(CREATE_CUSTOMER_DELIVERY_CHARGES_TABLE);
        db.execSQL(CREATE_ORDER_TYPE_TABLE);
        db.execSQL(CREATE_ORDER_REF_TABLE);
        db.execSQL(CREATE_CUST_REF_TABLE);
        db.execSQL(CREATE_REVENUES_TABLE);
        db.execSQL(CREATE_SURCHARGES_TABLE);
        db.execSQL(CREATE_INITIALIZE_CASH_TRAY_TABLE);
        db.execSQL(CREATE_FINALIZE_CASH_TRAY_TABLE);
        db.execSQL(CREATE_CASH_TRAY_TABLE_SESSIONS);
        db.execSQL(CREATE_REASON_CODE_TABLE);
        db.execSQL(CREATE_DENOMINATION_TABLE);
        db.execSQL(CREATE_PRINTERS_TABLE);
        db.execSQL(CREATE_TEMP_TAB_ORDER_TABLE);
        db.execSQL(CREATE_TEMP_TAB_DISCOUNT_TABLE);
        db.execSQL(CREATE_TEMP_TAB_PAYMENT_TABLE);
    }

}
