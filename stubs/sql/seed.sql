-- Stands in for the back-office set-up of one store (what the store's owner would have entered on the
-- web): terminal 1 and its settings, menus, staff, discounts, cash handling, customers, a printer.
-- Loaded into the stub server's database after schema.sql (again on StubServers.reset()).

INSERT INTO settings (terminalID, terminalName, storeName, storeStreet, storeCity, storeState, storePhone, storeZip,
  incrementItem, showSurvey, surveyDiscountID, surveyDiscountName, surveyDiscountType, surveyDiscountValue,
  partialAuthValue, overrideVoid, displayPriceOnKitchen, printVoidedItems, revenueID, serviceTypeID, accountToken,
  newOrderAfterSettle, promptFsOrderReferenceOnSettle, promptFsCustomerName, promptFsCustomerReference,
  screenLock, screenLockTime, autoTagLastItems, displayReceiptMessage, receiptMessage,
  displayGuestCountOnKitchenReceipt, displayGuestCountOnCustomerReceipt, printMerchantCopy,
  printCcReceiptCustomerCopy, ccReceiptCustomerCopies, showSuggestedTipOnReceipt, promptFsRevenueListOnSettle,
  showRevenueOnKitchenReceipt, showRevenueOnTerminalReceipt, showChangeWindow, bradevexEmailAddress,
  bradevexEmailPassword, forceEmployeeLogout, default_menu_group, modifier_menu_group, tab_revenue_id,
  tab_service_type_id, delete_permission, delete_can_override)
VALUES (1, 'Front Counter', 'Harbor Grill', '12 Wharf Street', 'Springfield', 'IL', '555-0100', '62701',
  0, FALSE, 0, '', '', '',
  FALSE, TRUE, TRUE, TRUE, 1, 1, 'test-account-token',
  FALSE, FALSE, FALSE, FALSE,
  FALSE, 0, FALSE, TRUE, 'Thank you, come again!',
  TRUE, TRUE, TRUE,
  TRUE, 1, FALSE, FALSE,
  TRUE, TRUE, TRUE, 'receipts@harbor-grill.example',
  'mail-secret', FALSE, 1, 2, 2,
  2, 1, 1);

-- menu group 1 is the default (order screen), group 2 the modifier group; an item's idx is its 1-based
-- slot in the order screen's item grid
INSERT INTO menu_groups VALUES (1, 'Main'), (2, 'Modifiers');
INSERT INTO menu_nodes (id, group_id, parentID, depth, is_child, submenuName, submenuKitchenName, submenuReceiptName,
  color, idx, price, tax, net, taxable, is_inclusive, percentage, open_price, modifier, has_modifier) VALUES
  (10, 1, 1, 2, 0, 'Burgers', 'BURGERS', 'Burgers', '#FFCC66', 0, '0.00', '0.00', '0.00', 0, 0, '0.00', 0, 0, 0),
  (11, 1, 1, 2, 0, 'Drinks', 'DRINKS', 'Drinks', '#99CCFF', 1, '0.00', '0.00', '0.00', 0, 0, '0.00', 0, 0, 0),
  (101, 1, 10, 3, 1, 'Cheeseburger', 'CHZ BURGER', 'Cheeseburger', '#FFE0B2', 1, '8.50', '0.68', '8.50', 1, 0, '8.00', 0, 0, 1),
  (102, 1, 10, 3, 1, 'Veggie Burger', 'VEG BURGER', 'Veggie Burger', '#C8E6C9', 2, '7.50', '0.60', '7.50', 1, 0, '8.00', 0, 0, 0),
  (103, 1, 10, 3, 1, 'Catch of the Day', 'CATCH', 'Catch of the Day', NULL, 3, '0.00', '0.00', '0.00', 1, 0, '8.00', 1, 0, 0),
  (111, 1, 11, 3, 1, 'Cola', 'COLA', 'Cola', '#B3E5FC', 1, '2.00', '0.16', '2.00', 1, 0, '8.00', 0, 0, 0),
  (112, 1, 11, 3, 0, 'Hot Drinks', 'HOT DRINKS', 'Hot Drinks', '#D7CCC8', 1, '0.00', '0.00', '0.00', 0, 0, '0.00', 0, 0, 0),
  (121, 1, 112, 4, 1, 'Coffee', 'COFFEE', 'Coffee', NULL, 1, '1.50', '0.12', '1.50', 1, 0, '8.00', 0, 0, 0),
  (122, 1, 112, 4, 1, 'Tea', 'TEA', 'Tea', NULL, 2, '1.25', '0.00', '1.25', 0, 0, '0.00', 0, 0, 0),
  (20, 2, 2, 2, 0, 'Extras', 'EXTRAS', 'Extras', '#EEEEEE', 0, '0.00', '0.00', '0.00', 0, 0, '0.00', 0, 0, 0),
  (201, 2, 20, 3, 1, 'Extra Cheese', 'XTRA CHZ', 'Extra Cheese', NULL, 1, '0.75', '0.06', '0.75', 1, 0, '8.00', 0, 1, 0);

-- the Cheeseburger's modifier pages: one pick of Cooking (required), up to three Toppings
INSERT INTO modifier_pages VALUES (1, 101, 0, 'Cooking', 1, 1), (2, 101, 1, 'Toppings', 0, 3);
INSERT INTO modifiers (id, page_id, name, net, tax) VALUES
  (501, 1, 'Rare', 0.0, 0.0), (502, 1, 'Medium', 0.0, 0.0), (503, 1, 'Well Done', 0.0, 0.0),
  (511, 2, 'Cheese', 0.5, 0.04), (512, 2, 'Onions', 0.0, 0.0), (513, 2, 'Bacon', 1.5, 0.12);
INSERT INTO modifier_adjectives VALUES (1, 511, 'Extra', '1.00'), (2, 511, 'Light', '0.25'), (3, 512, 'No', '0.00'),
  (4, 512, 'Extra', '0.25'), (5, 513, 'Extra', '2.50');
INSERT INTO adjectives VALUES (1, 'Extra'), (2, 'Light'), (3, 'No');

-- access codes: manager 2, cashier 1; employee 3 has left (code 3 is refused)
INSERT INTO employees (id, last_name, first_name, office_id_number, pos_alias, password, is_primary, allow_bo_access) VALUES
  (1, 'Santos', 'Maria', 'E-001', 'Maria', '2', 1, 1),
  (2, 'Reyes', 'Carl', 'E-002', 'Carl', '1', 0, 0),
  (3, 'Olsen', 'Dana', 'E-003', 'Dana', '3', 0, 0);
INSERT INTO employee_positions (id, permission_id, name, accepts_sales_tips, accepts_other_tips,
  allow_create_new_trans, allow_cash_tray_init, menu_group_id, is_server) VALUES
  (1, 1, 'Manager', 1, 1, 1, 1, 1, 1),
  (2, 2, 'Cashier', 1, 0, 1, 1, 1, 1);
INSERT INTO employee_histories (id, employee_position_id, employee_id, hired_date, left_date, hourly_rate, overtime_rate) VALUES
  (1, 1, 1, '2015-01-05', NULL, 20.0, 30.0),
  (2, 2, 2, '2016-03-01', NULL, 12.5, 18.75),
  (3, 2, 3, '2014-06-01', '2016-02-28', 11.0, 16.5);

INSERT INTO cash_trays VALUES (1, 'Tray A', 1), (2, 'Tray B', 1);
-- drawer 1 belongs to this terminal, drawer 2 to another one (terminal 2)
INSERT INTO cash_drawers VALUES (1, 'Drawer 1', 'Printer Type', 'CASH_DRAWER', 1), (2, 'Drawer 2', 'Printer Type', 'CASH_DRAWER', 1);
INSERT INTO terminal_cash_drawers VALUES (1, 1, 1), (2, 2, 2);
INSERT INTO denominations VALUES (1, '$100', 100.0), (2, '$50', 50.0), (3, '$20', 20.0), (4, '$10', 10.0), (5, '$5', 5.0),
  (6, '$1', 1.0), (7, '25c', 0.25), (8, '10c', 0.10), (9, '5c', 0.05), (10, '1c', 0.01);

-- discount types: check 1 fixed %, 2 fixed amount, 3 open %, 4 open amount; item 5 fixed %, 6 open %,
-- 7 fixed amount, 8 open amount
INSERT INTO discounts VALUES (1, '10% Off Check', 10.0, 1), (2, '$5 Off Check', 5.0, 2), (3, 'Open % Check', 0.0, 3),
  (4, 'Open Amount Check', 0.0, 4), (5, '20% Off Item', 20.0, 5), (6, 'Open % Item', 0.0, 6), (7, '$1 Off Item', 1.0, 7),
  (8, 'Open Amount Item', 0.0, 8);
INSERT INTO surcharges VALUES (1, 'Service Charge', '10', 1, 0), (2, 'Packaging', '1.50', 0, 0);
INSERT INTO revenues VALUES (1, 'Dine in'), (2, 'Take out'), (3, 'Delivery');
-- type 1: voiding sent items, type 2: cancelling an order
INSERT INTO reason_codes VALUES (1, 'Customer changed mind', 1), (2, 'Wrong item', 1), (3, 'Customer left', 2),
  (4, 'Duplicate order', 2);
INSERT INTO suggested_tips VALUES (1, 15), (2, 18), (3, 20);

INSERT INTO customer_types VALUES (1, 'Regular'), (2, 'VIP');
INSERT INTO delivery_charges VALUES (1, 'Zone A', '2.50'), (2, 'Zone B', '5.00');
INSERT INTO customers (id, first_name, last_name, birthdate, company, type_id, email, note) VALUES
  (1, 'Ann', 'Lee', '1980-02-03', '', 1, 'ann.lee@example.com', 'Window seat'),
  (2, 'Bob', 'Cruz', NULL, 'Cruz Trading', 2, 'bob@cruz-trading.example', '');
INSERT INTO customer_address (id, customer_id, street, city, state, country, "primary", directions, delivery_charge_id) VALUES
  (1, 1, '1 Main St', 'Springfield', 'IL', 'USA', 1, 'Blue door', 1),
  (2, 1, '5 Oak Ave', 'Springfield', 'IL', 'USA', 0, '', 2),
  (3, 2, '9 Elm St', 'Shelbyville', 'IL', 'USA', 1, 'Back entrance', 2);
INSERT INTO customer_contacts VALUES (1, 1, '555-0101', 1), (2, 1, '555-0102', 0), (3, 2, '555-0201', 1);

-- one LAN kitchen printer, this terminal's default (the LAN printer stand-in writes what it gets to a file)
INSERT INTO printers VALUES (1, 'Kitchen', 1, 1, 'TSP100', 'TCP:127.0.0.1', 1, 1, 0);
