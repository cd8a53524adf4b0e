package bradevex.restaurant.pos_cloud.sqlite.helper;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CustomerAddress;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CustomerContacts;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CustomerDeliveryCharge;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CustomerReference;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.CustomerTypes;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Customers;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.OrderReference;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Printers;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.ReasonCode;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Revenues;
import bradevex.restaurant.pos_cloud.sqlite.db_classes.Surcharges;
import bradevex.restaurant.pos_cloud.utility.BradevexApp;

/**
 * Query methods that read printers, reason codes, surcharges, revenues, order and customer
 * references, customer types, delivery charges, contacts, addresses and customers from the
 * local database and return them as lists.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public List<Printers> getAllPrinters() {
        List<Printers> printers = new ArrayList<Printers>();
        String sql = "SELECT * FROM printers";

        // Every query in this class runs on BradevexApp.getInstance().mDb rather than on a database
        // opened through this helper, so that handle must already be open when any of these
        // methods is called.
        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            // moveToFirst returns false on an empty table, so the method returns an empty list and
            // never null. The do/while then reads the first row before advancing.
            if (c.moveToFirst()) {
                do {
                    // A new object is created per row, so entries in the returned list never share
                    // state.
                    Printers p = new Printers();
                    // getColumnIndex returns -1 when a name is not in the result set, and reading
                    // index -1 fails. Every name here must therefore match the printers schema
                    // exactly, including the mixed style of isSavedOnline beside snake_case names.
                    p.set_id(c.getInt((c.getColumnIndex("id"))));
                    p.set_name((c.getString(c.getColumnIndex("printer_name"))));
                    p.set_terminalID(c.getInt(c.getColumnIndex("terminal_id")));
                    // A NULL in an integer column comes back from getInt as 0, so a missing flag
                    // and an explicit 0 look the same to callers. getString, by contrast, returns
                    // null for a NULL column.
                    p.set_isDefault(c.getInt(c.getColumnIndex("is_default")));
                    p.set_modelName(c.getString(c.getColumnIndex("model_name")));
                    p.set_accessName(c.getString(c.getColumnIndex("access_name")));
                    p.set_printerTypeID(c.getInt(c.getColumnIndex("printer_type_id")));
                    p.set_connectionTypeID(c.getInt(c.getColumnIndex("connection_type_id")));
                    p.set_assignedCashDrawer(c.getInt(c.getColumnIndex("assigned_cash_drawer")));
                    p.set_isSavedOnline(c.getInt(c.getColumnIndex("isSavedOnline")));

                    printers.add(p);
                } while (c.moveToNext());
            }
        }
        finally {
            // Closing in finally releases the cursor even when a column lookup or setter throws
            // partway through the rows. In that case the exception propagates and no partial list
            // is returned.
            c.close();
        }
        return printers;
    }

    public List<Printers> getAllBluetoothPrinters() {
        List<Printers> printers = new ArrayList<Printers>();
        // Only rows whose connection_type_id equals 2 are returned. The per-row mapping below must
        // stay in step with getAllPrinters so both lists hold identically filled objects.
        String sql = "SELECT * FROM printers WHERE connection_type_id = 2";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {
                do {
                    Printers p = new Printers();
                    p.set_id(c.getInt((c.getColumnIndex("id"))));
                    p.set_name((c.getString(c.getColumnIndex("printer_name"))));
                    p.set_terminalID(c.getInt(c.getColumnIndex("terminal_id")));
                    p.set_isDefault(c.getInt(c.getColumnIndex("is_default")));
                    p.set_modelName(c.getString(c.getColumnIndex("model_name")));
                    p.set_accessName(c.getString(c.getColumnIndex("access_name")));
                    p.set_printerTypeID(c.getInt(c.getColumnIndex("printer_type_id")));
                    p.set_connectionTypeID(c.getInt(c.getColumnIndex("connection_type_id")));
                    p.set_assignedCashDrawer(c.getInt(c.getColumnIndex("assigned_cash_drawer")));
                    p.set_isSavedOnline(c.getInt(c.getColumnIndex("isSavedOnline")));

                    printers.add(p);
                } while (c.moveToNext());
            }
        }
        finally {
            c.close();
        }
        return printers;
    }

    public List<ReasonCode> getAllReasonCodes() {
        List<ReasonCode> reasonCodes = new ArrayList<ReasonCode>();
        // SELECT * with no ORDER BY, so the order of the returned list is whatever SQLite yields
        // and callers must not rely on it. The same holds for every query in this class.
        String sql = "SELECT * FROM reason_codes";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {
                do {
                    ReasonCode rc = new ReasonCode();
                    rc.set_id(c.getInt((c.getColumnIndex("id"))));
                    rc.set_reasonCode((c.getString(c.getColumnIndex("reason_code"))));
                    rc.set_reasonType(c.getInt(c.getColumnIndex("reason_type")));
                    rc.set_isSavedOnline(c.getInt(c.getColumnIndex("isSavedOnline")));

                    reasonCodes.add(rc);
                } while (c.moveToNext());
            }
        }
        finally {
            c.close();
        }
        return reasonCodes;
    }

    public List<ReasonCode> getUnsyncedReasonCodes() {
        List<ReasonCode> reasonCodes = new ArrayList<ReasonCode>();
        // The sync flag column is isSavedOnline in this table and in revenues, order_reference and
        // customer_reference. The customer tables use is_saved_online instead, so the filter has
        // to name the column the way its table does.
        String sql = "SELECT * FROM reason_codes WHERE isSavedOnline = 0";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {
                do {
                    ReasonCode rc = new ReasonCode();
                    rc.set_id(c.getInt((c.getColumnIndex("id"))));
                    rc.set_reasonCode((c.getString(c.getColumnIndex("reason_code"))));
                    rc.set_reasonType(c.getInt(c.getColumnIndex("reason_type")));
                    rc.set_isSavedOnline(c.getInt(c.getColumnIndex("isSavedOnline")));

                    reasonCodes.add(rc);
                } while (c.moveToNext());
            }
        }
        finally {
            c.close();
        }
        return reasonCodes;
    }

    public List<Surcharges> getAllSurcharges() {
        List<Surcharges> surcharges = new ArrayList<Surcharges>();
        // All surcharges are returned; this table has no sync flag read here.
        String sql = "SELECT * FROM surcharges";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {
                do {
                    Surcharges s = new Surcharges();
                    s.set_id(c.getInt(c.getColumnIndex("id")));
                    s.set_name(c.getString(c.getColumnIndex("name")));
                    // value is read as a double; isPercentage only records how it is to be
                    // interpreted. No conversion happens here.
                    s.set_value(c.getDouble(c.getColumnIndex("value")));
                    s.set_isPercentage(c.getInt(c.getColumnIndex("isPercentage")));
                    s.set_isSalesInclusive(c.getInt(c.getColumnIndex("isSalesInclusive")));

                    surcharges.add(s);
                } while (c.moveToNext());
            }
        }
        finally {
            c.close();
        }
        return surcharges;
    }

    public List<Revenues> getAllRevenues() {
        List<Revenues> revenues = new ArrayList<Revenues>();
        String sql = "SELECT * FROM revenues";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {
                do {
                    Revenues r = new Revenues();
                    r.set_id(c.getInt(c.getColumnIndex("id")));
                    r.set_orderID(c.getInt(c.getColumnIndex("order_id")));
                    // revenue is read with getInt, so the object receives an int whatever type the
                    // stored column holds.
                    r.set_revenue(c.getInt(c.getColumnIndex("revenue")));
                    r.set_isSavedOnline(c.getInt(c.getColumnIndex("isSavedOnline")));

                    revenues.add(r);
                } while (c.moveToNext());
            }
        }
        finally {
            c.close();
        }
        return revenues;
    }

    public List<Revenues> getUnsyncedRevenues() {
        List<Revenues> revenues = new ArrayList<Revenues>();
        // Same mapping as getAllRevenues, limited to rows with isSavedOnline 0. A NULL flag does
        // not match "= 0", so such rows are left out.
        String sql = "SELECT * FROM revenues WHERE isSavedOnline = 0";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {
                do {
                    Revenues r = new Revenues();
                    r.set_id(c.getInt(c.getColumnIndex("id")));
                    r.set_orderID(c.getInt(c.getColumnIndex("order_id")));
                    r.set_revenue(c.getInt(c.getColumnIndex("revenue")));
                    r.set_isSavedOnline(c.getInt(c.getColumnIndex("isSavedOnline")));

                    revenues.add(r);
                } while (c.moveToNext());
            }
        }
        finally {
            c.close();
        }
        return revenues;
    }

    public List<OrderReference> getAllOrderReference() {
        List<OrderReference> orderReference = new ArrayList<OrderReference>();
        // Returns every order reference, synced or not.
        String sql = "SELECT * FROM order_reference";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {
                do {
                    OrderReference or = new OrderReference();
                    or.set_id(c.getInt(c.getColumnIndex("id")));
                    or.set_orderID(c.getInt(c.getColumnIndex("order_id")));
                    or.set_reference(c.getString(c.getColumnIndex("reference")));
                    or.set_isSavedOnline(c.getInt(c.getColumnIndex("isSavedOnline")));

                    orderReference.add(or);
                } while (c.moveToNext());
            }
        }
        finally {
            c.close();
        }
        return orderReference;
    }

    public List<CustomerReference> getAllCustomerReference() {
        List<CustomerReference> customerReference = new ArrayList<CustomerReference>();
        // Returns every customer reference, synced or not.
        String sql = "SELECT * FROM customer_reference";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {
                do {
                    CustomerReference or = new CustomerReference();
                    or.set_id(c.getInt(c.getColumnIndex("id")));
                    // The order_id column of customer_reference is stored through set_orderID, the
                    // same as for order references.
                    or.set_orderID(c.getInt(c.getColumnIndex("order_id")));
                    or.set_reference(c.getString(c.getColumnIndex("reference")));
                    or.set_isSavedOnline(c.getInt(c.getColumnIndex("isSavedOnline")));

                    customerReference.add(or);
                } while (c.moveToNext());
            }
        }
        finally {
            c.close();
        }
        return customerReference;
    }

    public List<OrderReference> getUnsyncedOrderReference() {
        List<OrderReference> orderReference = new ArrayList<OrderReference>();
        // Rows with isSavedOnline 0 only. The mapping must match getAllOrderReference field for
        // field.
        String sql = "SELECT * FROM order_reference WHERE isSavedOnline = 0";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {
                do {
                    OrderReference or = new OrderReference();
                    or.set_id(c.getInt(c.getColumnIndex("id")));
                    or.set_orderID(c.getInt(c.getColumnIndex("order_id")));
                    or.set_reference(c.getString(c.getColumnIndex("reference")));
                    or.set_isSavedOnline(c.getInt(c.getColumnIndex("isSavedOnline")));

                    orderReference.add(or);
                } while (c.moveToNext());
            }
        }
        finally {
            c.close();
        }
        return orderReference;
    }

    public List<CustomerReference> getUnsyncedCustomerReference() {
        List<CustomerReference> customerReference = new ArrayList<CustomerReference>();
        // Rows with isSavedOnline 0 only. The mapping must match getAllCustomerReference field for
        // field.
        String sql = "SELECT * FROM customer_reference WHERE isSavedOnline = 0";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {
                do {
                    CustomerReference or = new CustomerReference();
                    or.set_id(c.getInt(c.getColumnIndex("id")));
                    or.set_orderID(c.getInt(c.getColumnIndex("order_id")));
                    or.set_reference(c.getString(c.getColumnIndex("reference")));
                    or.set_isSavedOnline(c.getInt(c.getColumnIndex("isSavedOnline")));

                    customerReference.add(or);
                } while (c.moveToNext());
            }
        }
        finally {
            c.close();
        }
        return customerReference;
    }

    public List<CustomerTypes> getAllCustomerTypes() {
        List<CustomerTypes> customerTypes = new ArrayList<CustomerTypes>();
        // Only id and name are mapped. Other columns in customer_types are ignored.
        String sql = "SELECT * FROM customer_types";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {
                do {
                    CustomerTypes ct = new CustomerTypes();
                    ct.set_id(c.getInt(c.getColumnIndex("id")));
                    ct.set_name(c.getString(c.getColumnIndex("name")));

                    customerTypes.add(ct);
                } while (c.moveToNext());
            }
        }
        finally {
            c.close();
        }
        return customerTypes;
    }
    public List<CustomerDeliveryCharge> getAllCustomerDeliveryCharge() {
        List<CustomerDeliveryCharge> customerDeliveryCharge = new ArrayList<CustomerDeliveryCharge>();
        // value is read as a double; description may be null if the column is NULL.
        String sql = "SELECT * FROM customer_delivery_charge";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {
                do {
                    CustomerDeliveryCharge cdc = new CustomerDeliveryCharge();
                    cdc.set_id(c.getInt(c.getColumnIndex("id")));
                    cdc.set_description(c.getString(c.getColumnIndex("description")));
                    cdc.set_value(c.getDouble(c.getColumnIndex("value")));

                    customerDeliveryCharge.add(cdc);
                } while (c.moveToNext());
            }
        }
        finally {
            c.close();
        }
        return customerDeliveryCharge;
    }

    /**
     * Selects rows not yet saved online regardless of to_be_deleted. Rows marked for deletion are
     * therefore included here, unlike getAllCustomerContacts.
     */
    public List<CustomerContacts> getAllUnsavedCustomerContacts() {
        List<CustomerContacts> customerContacts = new ArrayList<CustomerContacts>();
        String sql = "SELECT * FROM customer_contacts WHERE is_saved_online = 0";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {
                do {
                    CustomerContacts cc = new CustomerContacts();
                    cc.set_id(c.getInt(c.getColumnIndex("id")));
                    cc.set_number(c.getString(c.getColumnIndex("number")));
                    cc.set_isPrimary(c.getInt(c.getColumnIndex("is_primary")));
                    cc.set_customerID(c.getInt(c.getColumnIndex("customer_id")));
                    cc.set_isSavedOnline(c.getInt(c.getColumnIndex("is_saved_online")));
                    cc.set_toBeDeleted(c.getInt(c.getColumnIndex("to_be_deleted")));

                    customerContacts.add(cc);
                } while (c.moveToNext());
            }
        }
        finally {
            c.close();
        }
        return customerContacts;
    }

    public List<CustomerContacts> getAllCustomerContacts() {
        List<CustomerContacts> customerContacts = new ArrayList<CustomerContacts>();
        // Hides rows with to_be_deleted set but keeps unsynced ones. A row with to_be_deleted 1
        // appears only in getAllUnsavedCustomerContacts (while unsaved) and getCustomerContacts.
        String sql = "SELECT * FROM customer_contacts WHERE to_be_deleted = 0";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {
                do {
                    CustomerContacts cc = new CustomerContacts();
                    cc.set_id(c.getInt(c.getColumnIndex("id")));
                    cc.set_number(c.getString(c.getColumnIndex("number")));
                    cc.set_isPrimary(c.getInt(c.getColumnIndex("is_primary")));
                    cc.set_customerID(c.getInt(c.getColumnIndex("customer_id")));
                    cc.set_isSavedOnline(c.getInt(c.getColumnIndex("is_saved_online")));
                    cc.set_toBeDeleted(c.getInt(c.getColumnIndex("to_be_deleted")));

                    customerContacts.add(cc);
                } while (c.moveToNext());
            }
        }
        finally {
            c.close();
        }
        return customerContacts;
    }

    public List<CustomerContacts> getCustomerContacts() {
        List<CustomerContacts> customerContacts = new ArrayList<CustomerContacts>();
        // No filter at all: returns deleted-marked and unsynced contacts alike. Callers that show
        // contacts to users likely want getAllCustomerContacts instead.
        String sql = "SELECT * FROM customer_contacts";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {
                do {
                    CustomerContacts cc = new CustomerContacts();
                    cc.set_id(c.getInt(c.getColumnIndex("id")));
                    cc.set_number(c.getString(c.getColumnIndex("number")));
                    cc.set_isPrimary(c.getInt(c.getColumnIndex("is_primary")));
                    cc.set_customerID(c.getInt(c.getColumnIndex("customer_id")));
                    cc.set_isSavedOnline(c.getInt(c.getColumnIndex("is_saved_online")));
                    cc.set_toBeDeleted(c.getInt(c.getColumnIndex("to_be_deleted")));

                    customerContacts.add(cc);
                } while (c.moveToNext());
            }
        }
        finally {
            c.close();
        }
        return customerContacts;
    }

    public List<CustomerAddress> getAllUnsavedCustomerAddress() {
        List<CustomerAddress> customerAddress = new ArrayList<CustomerAddress>();
        // As with contacts, unsaved addresses are returned even when they are also marked
        // to_be_deleted.
        String sql = "SELECT * FROM customer_address WHERE is_saved_online = 0";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {
                do {
                    CustomerAddress ca = new CustomerAddress();

                    ca.set_id(c.getInt(c.getColumnIndex("id")));
                    ca.set_street(c.getString(c.getColumnIndex("street")));
                    ca.set_city(c.getString(c.getColumnIndex("city")));
                    ca.set_state(c.getString(c.getColumnIndex("state")));
                    ca.set_country(c.getString(c.getColumnIndex("country")));
                    ca.set_isPrimary(c.getInt(c.getColumnIndex("is_primary")));
                    ca.set_directions(c.getString(c.getColumnIndex("directions")));
                    ca.set_deliveryChargeID(c.getInt(c.getColumnIndex("delivery_charge_id")));
                    ca.set_customerID(c.getInt(c.getColumnIndex("customer_id")));
                    ca.set_isSavedOnline(c.getInt(c.getColumnIndex("is_saved_online")));
                    ca.set_toBeDeleted(c.getInt(c.getColumnIndex("to_be_deleted")));

                    customerAddress.add(ca);
                } while (c.moveToNext());
            }
        }
        finally {
            c.close();
        }
        return customerAddress;
    }

    public List<CustomerAddress> getAllCustomerAddress() {
        List<CustomerAddress> customerAddress = new ArrayList<CustomerAddress>();
        // Excludes addresses marked to_be_deleted but includes those not yet saved online.
        String sql = "SELECT * FROM customer_address WHERE to_be_deleted = 0";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {
                do {
                    CustomerAddress ca = new CustomerAddress();

                    ca.set_id(c.getInt(c.getColumnIndex("id")));
                    ca.set_street(c.getString(c.getColumnIndex("street")));
                    ca.set_city(c.getString(c.getColumnIndex("city")));
                    ca.set_state(c.getString(c.getColumnIndex("state")));
                    ca.set_country(c.getString(c.getColumnIndex("country")));
                    ca.set_isPrimary(c.getInt(c.getColumnIndex("is_primary")));
                    ca.set_directions(c.getString(c.getColumnIndex("directions")));
                    ca.set_deliveryChargeID(c.getInt(c.getColumnIndex("delivery_charge_id")));
                    ca.set_customerID(c.getInt(c.getColumnIndex("customer_id")));
                    ca.set_isSavedOnline(c.getInt(c.getColumnIndex("is_saved_online")));
                    ca.set_toBeDeleted(c.getInt(c.getColumnIndex("to_be_deleted")));

                    customerAddress.add(ca);
                } while (c.moveToNext());
            }
        }
        finally {
            c.close();
        }
        return customerAddress;
    }

    /**
     * Returns a list even though the filter is on id, so callers must handle zero rows (no match
     * or null id). They must also handle more than one row if id is not unique in the table.
     */
    public List<Customers> getAllCustomersById(Integer customerID) {
        List<Customers> customers = new ArrayList<Customers>();
        // The Integer is concatenated straight into the SQL. For example, 7 gives "SELECT * FROM
        // customers WHERE id = 7". Null gives "WHERE id = null", which SQLite evaluates to NULL
        // for every row, so the returned list is empty rather than an exception being thrown.
        String sql = "SELECT * FROM customers WHERE id = " +customerID;

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {
                do {
                    Customers cus = new Customers();

                    cus.set_id(c.getInt(c.getColumnIndex("id")));
                    cus.set_firstName(c.getString(c.getColumnIndex("first_name")));
                    cus.set_middleName(c.getString(c.getColumnIndex("middle_name")));
                    cus.set_lastName(c.getString(c.getColumnIndex("last_name")));
                    cus.set_birthDate(c.getString(c.getColumnIndex("birthdate")));
                    cus.set_company(c.getString(c.getColumnIndex("company")));
                    cus.set_typeID(c.getInt(c.getColumnIndex("type_id")));
                    // type_name is read from the customers row itself, not joined from
                    // customer_types. It reflects whatever was stored with the customer.
                    cus.set_typeName(c.getString(c.getColumnIndex("type_name")));
                    cus.set_email(c.getString(c.getColumnIndex("email")));
                    cus.set_fax(c.getString(c.getColumnIndex("fax")));
                    cus.set_address(c.getString(c.getColumnIndex("address")));
                    cus.set_phone(c.getString(c.getColumnIndex("phone")));
                    cus.set_notes(c.getString(c.getColumnIndex("notes")));
                    // toBeUpdated is camelCase while is_saved_online in the next line is
                    // snake_case; both names must match the customers table exactly.
                    cus.set_toBeUpdated(c.getInt(c.getColumnIndex("toBeUpdated")));
                    cus.set_isSavedOnline(c.getInt(c.getColumnIndex("is_saved_online")));


                    customers.add(cus);
                } while (c.moveToNext());
            }
        }
        finally {
            c.close();
        }
        return customers;
    }

    public List<Customers> getAllCustomers() {
        List<Customers> customers = new ArrayList<Customers>();
        // No WHERE clause: customers are returned whatever their sync or update flags.
        String sql = "SELECT * FROM customers";

        Cursor c = BradevexApp.getInstance().mDb.rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {
                do {
                    Customers cus = new Customers();

                    cus.set_id(c.getInt(c.getColumnIndex("id")));
                    cus.set_firstName(c.getString(c.getColumnIndex("first_name")));
                    cus.set_middleName(c.getString(c.getColumnIndex("middle_name")));
                    cus.set_lastName(c.getString(c.getColumnIndex("last_name")));
                    cus.set_birthDate(c.getString(c.getColumnIndex("birthdate")));
                    cus.set_company(c.getString(c.getColumnIndex("company")));
                    cus.set_typeID(c.getInt(c.getColumnIndex("type_id")));
                    cus.set_typeName(c.getString(c.getColumnIndex("type_name")));
                    cus.set_email(c.getString(c.getColumnIndex("email")));
                    cus.set_fax(c.getString(c.getColumnIndex("fax")));
                    cus.set_address(c.getString(c.getColumnIndex("address")));
                    cus.set_phone(c.getString(c.getColumnIndex("phone")));
                    cus.set_notes(c.getString(c.getColumnIndex("notes")));
                    cus.set_toBeUpdated(c.getInt(c.getColumnIndex("toBeUpdated")));
                    cus.set_isSavedOnline(c.getInt(c.getColumnIndex("is_saved_online")));


                    customers.add(cus);
                } while (c.moveToNext());
            }
        }
        finally {
            c.close();
        }
        return customers;
    }
}
