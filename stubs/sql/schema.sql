-- Stands in for the back office's database behind the app's web service (the PHP endpoints under
-- /android/v1.8.5/): the tables stubs.server.Backend reads and writes. One store, one account; any
-- deviceID is the terminal settings.terminalID. Columns carry the names of the JSON keys the app reads, so
-- rows go out as they are. Connection settings keep identifiers as written (DATABASE_TO_UPPER=FALSE).

CREATE TABLE settings (
  terminalID INT, terminalName VARCHAR, storeName VARCHAR, storeStreet VARCHAR, storeCity VARCHAR,
  storeState VARCHAR, storePhone VARCHAR, storeZip VARCHAR, incrementItem INT,
  showSurvey BOOLEAN, surveyDiscountID INT, surveyDiscountName VARCHAR, surveyDiscountType VARCHAR,
  surveyDiscountValue VARCHAR, partialAuthValue BOOLEAN, overrideVoid BOOLEAN, displayPriceOnKitchen BOOLEAN,
  printVoidedItems BOOLEAN, revenueID INT, serviceTypeID INT, accountToken VARCHAR,
  newOrderAfterSettle BOOLEAN, promptFsOrderReferenceOnSettle BOOLEAN, promptFsCustomerName BOOLEAN,
  promptFsCustomerReference BOOLEAN, screenLock BOOLEAN, screenLockTime INT, autoTagLastItems BOOLEAN,
  displayReceiptMessage BOOLEAN, receiptMessage VARCHAR, displayGuestCountOnKitchenReceipt BOOLEAN,
  displayGuestCountOnCustomerReceipt BOOLEAN, printMerchantCopy BOOLEAN, printCcReceiptCustomerCopy BOOLEAN,
  ccReceiptCustomerCopies INT, showSuggestedTipOnReceipt BOOLEAN, promptFsRevenueListOnSettle BOOLEAN,
  showRevenueOnKitchenReceipt BOOLEAN, showRevenueOnTerminalReceipt BOOLEAN, showChangeWindow BOOLEAN,
  bradevexEmailAddress VARCHAR, bradevexEmailPassword VARCHAR, forceEmployeeLogout BOOLEAN,
  default_menu_group INT, modifier_menu_group INT, tab_revenue_id INT, tab_service_type_id INT,
  delete_permission INT, delete_can_override INT);

-- every request the app makes, in arrival order (endpoint and its parameters)
CREATE TABLE requests (id INT, endpoint VARCHAR, params VARCHAR);

CREATE TABLE sessions (id INT, dateTimeOpened VARCHAR, dateTimeClosed VARCHAR, sessionNote VARCHAR DEFAULT '');

CREATE TABLE menu_groups (id INT, menuName VARCHAR);
CREATE TABLE menu_nodes (id INT, group_id INT, parentID INT, depth INT, is_child INT DEFAULT 0,
  submenuName VARCHAR, submenuKitchenName VARCHAR, submenuReceiptName VARCHAR, color VARCHAR,
  idx INT DEFAULT 0, price VARCHAR DEFAULT '0.00', tax VARCHAR DEFAULT '0.00', net VARCHAR DEFAULT '0.00',
  taxable INT DEFAULT 0, is_inclusive INT DEFAULT 0, percentage VARCHAR DEFAULT '0.00', open_price INT DEFAULT 0,
  available INT DEFAULT 1, modifier INT DEFAULT 0, has_modifier INT DEFAULT 0, discountable INT DEFAULT 1,
  ringCount INT DEFAULT 0);
CREATE TABLE modifier_pages (id INT, item_id INT, idx INT, name VARCHAR, minimum_count INT, maximum_count INT);
CREATE TABLE modifiers (id INT, page_id INT, name VARCHAR, net DOUBLE PRECISION, tax DOUBLE PRECISION,
  is_inclusive INT DEFAULT 0, is_available INT DEFAULT 1);
CREATE TABLE modifier_adjectives (id INT, modifier_id INT, name VARCHAR, net VARCHAR);
CREATE TABLE adjectives (id INT, name VARCHAR);

CREATE TABLE employees (id INT, language_id INT DEFAULT 1, last_name VARCHAR, first_name VARCHAR,
  middle_name VARCHAR DEFAULT '', extension_name VARCHAR DEFAULT '', office_id_number VARCHAR, pos_alias VARCHAR,
  password VARCHAR, phone_number VARCHAR DEFAULT '', cellphone_number VARCHAR DEFAULT '', email VARCHAR DEFAULT '',
  address VARCHAR DEFAULT '', zip_code VARCHAR DEFAULT '', notes VARCHAR DEFAULT '', client_code INT DEFAULT 0,
  is_primary INT DEFAULT 0, is_ts INT DEFAULT 0, allow_bo_access INT DEFAULT 0);
CREATE TABLE employee_positions (id INT, permission_id INT, name VARCHAR, global_id INT DEFAULT 0,
  accepts_sales_tips INT DEFAULT 0, accepts_other_tips INT DEFAULT 0, is_driver INT DEFAULT 0,
  allow_create_new_trans INT, allow_cash_tray_init INT, allow_check_trans INT DEFAULT 1, menu_group_id INT,
  is_server INT DEFAULT 0);
CREATE TABLE employee_histories (id INT, employee_position_id INT, employee_id INT, hired_date VARCHAR,
  left_date VARCHAR, salary_rate_used INT DEFAULT 1, hourly_rate DOUBLE PRECISION DEFAULT 0,
  overtime_rate DOUBLE PRECISION DEFAULT 0, monthly_rate DOUBLE PRECISION DEFAULT 0,
  special_rate DOUBLE PRECISION DEFAULT 0, is_server_banking INT DEFAULT 0);
CREATE TABLE employee_logs (id INT, session_id INT DEFAULT 0, log_type_id INT DEFAULT 1, employee_id INT DEFAULT 0,
  employee_history_id INT DEFAULT 0, date_time_in VARCHAR, date_time_out VARCHAR, salary_rate_used INT DEFAULT 0,
  hourly_rate DOUBLE PRECISION DEFAULT 0, overtime_rate DOUBLE PRECISION DEFAULT 0,
  monthly_rate DOUBLE PRECISION DEFAULT 0, special_rate DOUBLE PRECISION DEFAULT 0,
  tips_gained DOUBLE PRECISION DEFAULT 0, is_modified INT DEFAULT 0, employee_name VARCHAR DEFAULT '',
  terminal_id INT DEFAULT 0);

CREATE TABLE cash_trays (id INT, name VARCHAR, is_available INT DEFAULT 1);
CREATE TABLE cash_drawers (id INT, name VARCHAR, type VARCHAR, access_name VARCHAR, is_available INT DEFAULT 1);
CREATE TABLE terminal_cash_drawers (id INT, terminal_id INT, cash_drawer_id INT);
CREATE TABLE cash_tray_sessions (id INT, cash_drawer_id INT DEFAULT 0, session_id INT DEFAULT 0,
  cash_tray_id INT DEFAULT 0, is_open INT DEFAULT 1, initialization_amount VARCHAR, initialization_time VARCHAR,
  finalization_amount VARCHAR, finalization_time VARCHAR, employee_id INT DEFAULT 0, terminal_id INT DEFAULT 0,
  employee_log_id INT DEFAULT 0);
CREATE TABLE denominations (id INT, name VARCHAR, "value" DOUBLE PRECISION);
-- money counts (MoneyCount), one row per denomination of a count
CREATE TABLE denomination_counts (id INT, cash_tray_session_id INT, denomination_id INT, quantity VARCHAR);

CREATE TABLE discounts (id INT, discountName VARCHAR, discountValue DOUBLE PRECISION, discountType INT);
CREATE TABLE surcharges (id INT, name VARCHAR, "value" VARCHAR, is_percentage INT, is_sales_inclusive INT);
CREATE TABLE revenues (id INT, name VARCHAR);
CREATE TABLE reason_codes (id INT, name VARCHAR, type INT);
CREATE TABLE suggested_tips (id INT, percentage INT);

CREATE TABLE customer_types (id INT, name VARCHAR);
CREATE TABLE delivery_charges (id INT, description VARCHAR, "value" VARCHAR);
CREATE TABLE customers (id INT, first_name VARCHAR, middle_name VARCHAR DEFAULT '', last_name VARCHAR,
  birthdate VARCHAR, company VARCHAR DEFAULT '', type_id INT DEFAULT 0, email VARCHAR DEFAULT '',
  fax VARCHAR DEFAULT '', note VARCHAR DEFAULT '');
CREATE TABLE customer_address (id INT, customer_id INT, street VARCHAR, city VARCHAR, state VARCHAR,
  country VARCHAR, "primary" INT DEFAULT 0, directions VARCHAR DEFAULT '', delivery_charge_id INT DEFAULT 0);
CREATE TABLE customer_contacts (id INT, customer_id INT, phone VARCHAR, "primary" INT DEFAULT 0);

CREATE TABLE printers (id INT, name VARCHAR, is_default INT DEFAULT 0, terminal_id INT DEFAULT 0,
  model_name VARCHAR, access_name VARCHAR, printer_type_id INT, connection_type_id INT,
  assignedCashDrawer INT DEFAULT 0);
-- order checks whose kitchen ticket was printed (update_print_order_status)
CREATE TABLE printed_checks (id INT, order_check_id INT, device_id VARCHAR);
CREATE TABLE store_images (id INT, data BLOB);

CREATE TABLE orders (id INT, service INT, session_id INT, terminal_id INT, employee_id INT, customer_id INT,
  date_opened VARCHAR, time_opened VARCHAR, transaction_number INT, reference VARCHAR, customer_reference VARCHAR,
  revenue_id INT, is_settled INT DEFAULT 0, date_closed VARCHAR, time_closed VARCHAR, is_voided INT DEFAULT 0,
  void_reason_id VARCHAR, void_employee_id VARCHAR, fault_note VARCHAR, is_empty INT DEFAULT 0);
CREATE TABLE order_checks (id INT, order_id INT, is_settled INT DEFAULT 0, date_closed VARCHAR, time_closed VARCHAR);
CREATE TABLE ordered_menus (id INT, order_id INT, order_check_id INT, line_index INT, is_tab_order INT,
  employee_id INT, name VARCHAR, submenu_id INT, price VARCHAR, tax VARCHAR, parent_id INT, quantity INT,
  seat INT, idx INT, selected INT, is_modifier INT, adjective VARCHAR, note VARCHAR, is_sent INT,
  time_sent VARCHAR, has_modifier INT, item_discount_amount VARCHAR, item_discount_id VARCHAR,
  discount_per_item VARCHAR);
CREATE TABLE check_discounts (id INT, order_check_id INT, discount_id VARCHAR, amount VARCHAR);
CREATE TABLE check_payments (id INT, order_check_id INT, "date" VARCHAR, "time" VARCHAR, payment_type VARCHAR,
  gift_card_id VARCHAR, charged_amount VARCHAR, paid_amount VARCHAR, card_company VARCHAR, card_number VARCHAR,
  unique_code VARCHAR, tip VARCHAR, is_pre_auth VARCHAR, surcharge_checked VARCHAR, gratuity VARCHAR,
  session_id INT, terminal_id INT, cash_tray_session_id INT, is_voided INT DEFAULT 0);
-- sent items voided (void_sent_items): which lines is not sent, the remaining ones arrive as ordered menus
CREATE TABLE void_events (id INT, order_id INT, employee_id VARCHAR, reason_id VARCHAR, "date" VARCHAR,
  "time" VARCHAR, device_id VARCHAR);
CREATE TABLE gift_card_payments (id INT, purpose VARCHAR, "date" VARCHAR, "time" VARCHAR, payment_type VARCHAR,
  gift_card_id VARCHAR, amount VARCHAR, card_company VARCHAR, card_number VARCHAR, unique_code VARCHAR,
  terminal_id INT);

-- outside services' stand-ins (stubs.server.Gateway, SmsService, ImageHost)
CREATE TABLE gateway_requests (id INT, transaction_type VARCHAR, charge_type VARCHAR, invoice_number VARCHAR,
  order_id VARCHAR, charge_total VARCHAR, card_number VARCHAR, approved BOOLEAN, params VARCHAR);
CREATE TABLE gift_cards (id INT, card_number VARCHAR, balance DOUBLE PRECISION);
CREATE TABLE sms_messages (id INT, api_key VARCHAR, api_secret VARCHAR, sender VARCHAR, recipient VARCHAR,
  text VARCHAR);
CREATE TABLE uploaded_images (id INT, name VARCHAR, link VARCHAR, deletehash VARCHAR, client_auth VARCHAR,
  data BLOB);
