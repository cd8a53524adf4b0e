/*
 * Holds one payment on a check as a plain in-memory record, with a column-name constant for each
 * stored value so that table code can map fields to columns by name. Every field is a boxed type,
 * so any value can be null, including the id. Nothing here checks ranges or whether amount, change
 * and tip agree. An object is built empty and filled through setters, or built in one step through
 * the long constructors, the shorter of which forwards to the longer with a null id.
 */
package bradevex.restaurant.pos_cloud.sqlite.db_classes;

public class CheckPayments 
    {
        /**
         * Reference ids and flag values share the Integer type. Flags such as voided are integers
         * rather than booleans, so the class accepts any integer or null for them.
         */
        private Integer
        _id,
        _orderCheckId,
        _paymentTypeId,
        _cashTraySessionId,
        _serverBankingSessionId,
        _isVoided,
        _giftCardsId,
        _couponsId;

        /**
         * Money values are Double and are stored as passed in, with no rounding to cents or other
         * scale applied here.
         */
        private Double
        _amount,
        _change,
        _tip;

        /**
         * The date and time is kept as text, so its format is whatever the caller supplies. Card
         * fields are plain strings as well.
         */
        private String
        _cardCompany,
        _cardNumber,
        _uniqueCode,
        _authCode,
        _dateTime;

        /**
         * These Integers are declared after the strings, but the constructors take them
         * interleaved with other values. Match constructor arguments by their position in the
         * signature, not by field order.
         */
        private Integer
        _isPreAuth,
        _employeeLogId,
        _isUpdated;
        
        
        /**
         * Column names use camelCase here. The coupon key is spelled couponId, while the field and
         * its accessors use couponsId, so look columns up by constant rather than by deriving them
         * from accessor names.
         */
        public static final String
            KEY_ID = "id", //INTEGER
            KEY_DATE_TIME = "dateTime", //TEXT
            KEY_IS_PRE_AUTH = "isPreAuth", //INTEGER
            KEY_ORDER_CHECK_ID = "orderCheckId", //INTEGER
            KEY_PAYMENT_TYPE_ID = "paymentTypeId", //INTEGER
            KEY_CASH_TRAY_SESSION_ID = "cashTraySessionId", // INTEGER
            KEY_SERVER_BANKING_SESSION_ID = "serverBankingSessionId",
            KEY_IS_VOIDED = "isVoided",
            KEY_GIFT_CARDS_ID = "giftCardsId", //INTEGER
            KEY_COUPON_ID = "couponId", //INTEGER
            KEY_AMOUNT = "amount", //Double
            KEY_CHANGE = "change", //Double
            KEY_CARD_COMPANY = "cardCompany", //Text
            KEY_CARD_NUMBER = "cardNumber", // Text
            KEY_UNIQUE_CODE = "uniqueCode", // Text
            KEY_AUTH_CODE = "authCode", //Text
            KEY_TIP = "tip", //Double
            KEY_EMPLOYEE_LOG_ID = "employeeLogId", //INTEGER
            KEY_IS_UPDATED = "isUpdated"; //INTEGER
        
        
        /**
         * Leaves every field null, including the id, until setters assign them.
         */
        public CheckPayments()
        {
            
        }
        
        /**
         * Builds a payment that has no id yet. Its 18 arguments are positional and many share a
         * type, so swapping cashTraySessionId and serverBankingSessionId, for example, still
         * compiles but stores each value in the other's field.
         */
        public CheckPayments(Integer orderCheckId,Integer paymentTypeId,Integer cashTraySessionId, Integer serverBankingSessionId, Integer isVoided , Integer giftCardsId,Integer couponsId,Double amount ,Double change,String cardCompany,String cardNumber,String uniqueCode, String authCode, Double tip,Integer isPreAuth,String dateTime, Integer employeeLogId, Integer isUpdated)
        {
            // Prepends null as the id and passes the other 18 values in the same order, so getId()
            // returns null until setId is called.
            this(null, orderCheckId, paymentTypeId, cashTraySessionId, serverBankingSessionId, isVoided, giftCardsId, couponsId, amount, change, cardCompany, cardNumber, uniqueCode, authCode, tip, isPreAuth, dateTime, employeeLogId, isUpdated);
        }
        
        /**
         * Copies each of the 19 arguments straight into its field with no checks or defaults, so
         * null arguments stay null. Tip comes after authCode and before isPreAuth, which differs
         * from the field declaration order.
         */
        public CheckPayments(Integer id,Integer orderCheckId,Integer paymentTypeId,Integer cashTraySessionId, Integer serverBankingSessionId, Integer isVoided, Integer giftCardsId,Integer couponsId,Double amount ,Double change,String cardCompany,String cardNumber, String uniqueCode, String authCode, Double tip,Integer isPreAuth,String dateTime, Integer employeeLogId, Integer isUpdated)
        {
            this._id = id;
            this._orderCheckId = orderCheckId;
            this._paymentTypeId = paymentTypeId;
            this._cashTraySessionId = cashTraySessionId;
            this._serverBankingSessionId = serverBankingSessionId;
            this._isVoided = isVoided;
            this._giftCardsId = giftCardsId;
            this._couponsId = couponsId;
            this._amount = amount;
            this._change = change;
            this._cardCompany = cardCompany;
            this._cardNumber = cardNumber;
            this._uniqueCode = uniqueCode;
            this._authCode = authCode;
            this._tip = tip;
            this._isPreAuth = isPreAuth;
            this._dateTime = dateTime;
            this._employeeLogId = employeeLogId;
            this._isUpdated = isUpdated;
        }
        
        
        
        
        
        
        //getters and setters
        public Integer getId()
        { return this._id; }
        public void setId(Integer id)
        { this._id = id; }
        
        public Integer getOrderCheckId()
        { return this._orderCheckId; }
        public void setOrderCheckId(Integer orderCheckId)
        { this._orderCheckId = orderCheckId; }

        public Integer getPaymentTypeId()
        { return this._paymentTypeId; }
        public void setPaymentTypeId(Integer paymentTypeId)
        { this._paymentTypeId = paymentTypeId; }

        public Integer getCashTraySessionId()
        { return this._cashTraySessionId; }
        public void setCashTraySessionId(Integer cashTraySessionId)
        { this._cashTraySessionId = cashTraySessionId; }
        
        public Integer getGiftCardsId()
        { return this._giftCardsId; }
        public void setGiftCardsId(Integer giftCardsId)
        { this._giftCardsId = giftCardsId; }

        public Integer getCouponsId()
        { return this._couponsId; }
        public void setCouponsId(Integer couponsId)
        { this._couponsId = couponsId; }
        
        /**
         * Returns the boxed value, so calling code that unboxes a null amount into a double throws
         * NullPointerException.
         */
        public Double getAmount()
        { return this._amount; }
        public void setAmount(Double amount)
        { this._amount = amount; }
        
        public Double getChange()
        { return this._change; }
        public void setChange(Double change)
        { this._change = change; }
        
        /**
         * From here on, accessors use an underscore form of the field name, unlike the getX/setX
         * pairs above. Both styles only read or write the field.
         */
        public Integer get_isVoided() 
        { return _isVoided; }
        public void set_isVoided(Integer _isVoided) 
        { this._isVoided = _isVoided; }
        
        public String get_cardCompany() 
        { return _cardCompany; }
        public void set_cardCompany(String _cardCompany) 
        { this._cardCompany = _cardCompany; }
        
        public String get_cardNumber() 
        { return _cardNumber; }
        public void set_cardNumber(String _cardNumber) 
        { this._cardNumber = _cardNumber; }

        public String get_uniqueCode() 
        { return _uniqueCode; }
        public void set_uniqueCode(String _uniqueCode) 
        { this._uniqueCode = _uniqueCode; }
        
        public String get_authCode() 
        { return _authCode; }
        public void set_authCode(String _authCode) 
        { this._authCode = _authCode; }
        
        public Double get_tip() 
        { return _tip; }
        public void set_tip(Double _tip) 
        { this._tip = _tip; }

        public Integer get_isPreAuth() 
        { return _isPreAuth; }
        public void set_isPreAuth(Integer _isPreAuth) 
        { this._isPreAuth = _isPreAuth; }

        public String get_dateTime() 
        { return _dateTime; }
        public void set_dateTime(String _dateTime) 
        { this._dateTime = _dateTime; }

        public Integer get_serverBankingSessionId() 
        { return _serverBankingSessionId; }
        public void set_serverBankingSessionId(Integer _serverBankingSessionId) 
        { this._serverBankingSessionId = _serverBankingSessionId; }
        
        public Integer get_employeeLogId() 
        { return _employeeLogId; }
        public void set_employeeLogId(Integer _employeeLogId) 
        { this._employeeLogId = _employeeLogId; }
        
        /**
         * Reads and writes _isUpdated, whose column key is KEY_IS_UPDATED. The Flag suffix appears
         * only in these accessor names.
         */
        public Integer get_isUpdatedFlag()
        { return _isUpdated; }
        public void set_isUpdatedFlag(Integer IsUpdated)
        { _isUpdated = IsUpdated; }
    }
