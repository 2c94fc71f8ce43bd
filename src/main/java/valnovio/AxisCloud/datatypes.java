/*
 * Defines plain record types shared across the app, each a static nested class with public fields,
 * an IsInitialized flag and an Initialize method that assigns every field an empty string, zero,
 * false or a fresh object. Callers create an instance, call Initialize, then set fields directly,
 * because nothing here validates or computes values. Some records nest others: a table record
 * holds an operation, and an operation holds a receipt record and two ordered maps. Each type's
 * toString hands the object to BA.TypeToString for a text dump of its fields.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.BA;

public class datatypes {
/**
 * Single instance of the module class, created when the class loads.
 */
private static datatypes mostCurrent = new datatypes();
    
/**
 * References to the runtime keywords and to other modules; each starts as null and no code in this
 * class assigns any of them.
 */
public anywheresoftware.b4a.keywords.Common Common = null;
public b4a.example.dateutils _dateutils = null;
public valnovio.AxisCloud.main _main = null;
public valnovio.AxisCloud.operationfunctions _operationfunctions = null;
public valnovio.AxisCloud.imageresources _imageresources = null;
public valnovio.AxisCloud.scriptmaster _scriptmaster = null;
public valnovio.AxisCloud.constants _constants = null;
public valnovio.AxisCloud.countries _countries = null;
public valnovio.AxisCloud.dataloadservicemicrobg _dataloadservicemicrobg = null;
public valnovio.AxisCloud.datasaveservicemicrobg _datasaveservicemicrobg = null;
public valnovio.AxisCloud.dataverifyservicemicrobg _dataverifyservicemicrobg = null;
public valnovio.AxisCloud.datefunctions _datefunctions = null;
public valnovio.AxisCloud.device _device = null;
public valnovio.AxisCloud.helpers _helpers = null;
public valnovio.AxisCloud.melodymaster _melodymaster = null;
public valnovio.AxisCloud.photosdownloadservicemicrobg _photosdownloadservicemicrobg = null;
public valnovio.AxisCloud.pricemathfunctions _pricemathfunctions = null;
public valnovio.AxisCloud.printerconstants _printerconstants = null;
public valnovio.AxisCloud.programdata _programdata = null;
public valnovio.AxisCloud.settings _settings = null;
public valnovio.AxisCloud.uisizes _uisizes = null;
public valnovio.AxisCloud.utilities _utilities = null;
public valnovio.AxisCloud.version _version = null;
public valnovio.AxisCloud.b4xcollections _b4xcollections = null;
public valnovio.AxisCloud.httputils2service _httputils2service = null;

/**
 * There are no process-wide globals to set up here, so this just returns an empty string.
 */
public static String _process_globals() throws Exception{
		return "";
	}

/**
 * Name, payment id and payment method, all held as text; after Initialize none of the three is
 * null.
 */
public static class _paybuttondata{
public boolean IsInitialized;
public String strName;
public String strpaymentId;
public String strPaymentMethod;
/**
 * Until Initialize runs, IsInitialized is false and the String fields are null by Java's defaults;
 * calling it again resets every field and drops earlier values. The other types follow the same
 * rule.
 */
public void Initialize() {
IsInitialized = true;
strName = "";
strpaymentId = "";
strPaymentMethod = "";
}
@Override
		public String toString() {
			// The text is built by BA.TypeToString from the object's own fields, and every type
			// below repeats this pattern.
			return BA.TypeToString(this, false);
		}}
/**
 * Groups a list of items with an identifier, a document number, date and time held as text, and an
 * integer reason code that starts at 0.
 */
public static class _stornodetails{
public boolean IsInitialized;
public anywheresoftware.b4a.objects.collections.List Items;
public String UNP;
public String DocumentNumber;
public String Date;
public String Time;
public int Reason;
public void Initialize() {
IsInitialized = true;
// A new List wrapper replaces any earlier one, so items held before a repeat Initialize are no
// longer reachable through this record.
Items = new anywheresoftware.b4a.objects.collections.List();
UNP = "";
DocumentNumber = "";
Date = "";
Time = "";
Reason = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Both counters start at 0, and no code here keeps them in any order relative to each other.
 */
public static class _orderscounter{
public boolean IsInitialized;
public int LastFinishedOrder;
public int NextFreeNumber;
public void Initialize() {
IsInitialized = true;
LastFinishedOrder = 0;
NextFreeNumber = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * The rate is stored as text, while the VAT, net and total amounts are doubles that start at 0.
 */
public static class _vatinfo{
public boolean IsInitialized;
public String Percent;
public double Vat;
public double Net;
public double Amount;
public void Initialize() {
IsInitialized = true;
Percent = "";
Vat = 0;
Net = 0;
Amount = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Table record that keeps its cart twice, as a map and as an ordered list, along with a running
 * price, a status number and the operation open on it.
 */
public static class _restable{
public boolean IsInitialized;
public int ID;
public int DocNum;
public int iTableStat;
public anywheresoftware.b4a.objects.collections.Map CartItemsMap;
public anywheresoftware.b4a.objects.collections.List orderedCartItems;
public double tPrice;
public String Name;
public String TableUNP;
public valnovio.AxisCloud.datatypes._operation Operation;
public void Initialize() {
IsInitialized = true;
ID = 0;
iTableStat = 0;
CartItemsMap = new anywheresoftware.b4a.objects.collections.Map();
orderedCartItems = new anywheresoftware.b4a.objects.collections.List();
tPrice = 0;
Name = "";
TableUNP = "";
DocNum = 0;
// The nested operation is only constructed, not initialized, so its IsInitialized stays false and
// its strings, list and maps stay null until a caller runs Operation.Initialize().
Operation = new valnovio.AxisCloud.datatypes._operation();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * One sales operation: ids of company, object, partner, user and payment, three amount totals,
 * several int flags, an item list, ordered maps of payments and VAT bases, dates as text, fiscal
 * serial numbers and document numbering.
 */
public static class _operation{
public boolean IsInitialized;
public int ID;
public int CompanyID;
public int ObjectID;
public int PartnerID;
public int UserID;
public int PaymentID;
public double Amount;
public double AmountVat;
public double AmountWithVat;
public int PricesWithVat;
public int NullVat;
public int IsVat;
public anywheresoftware.b4a.objects.collections.List Items;
public valnovio.AxisCloud.b4xorderedmap Payments;
public double PaidAmmount;
public String DateOpened;
public String DateIssued;
public int OperType;
public valnovio.AxisCloud.datatypes._ecrreceipt ECReceipt;
public int preferedPaymentID;
public String FiscalDeviceSN;
public String FiscalMemorySN;
public String UNP;
public int TableID;
public int OperationNumber;
public int DocNumber;
public String FileName;
public valnovio.AxisCloud.b4xorderedmap VATBases;
public int ReceiptNumber;
public void Initialize() {
IsInitialized = true;
ID = 0;
CompanyID = 0;
ObjectID = 0;
PartnerID = 0;
UserID = 0;
PaymentID = 0;
Amount = 0;
AmountVat = 0;
AmountWithVat = 0;
PricesWithVat = 0;
NullVat = 0;
IsVat = 0;
Items = new anywheresoftware.b4a.objects.collections.List();
Payments = new valnovio.AxisCloud.b4xorderedmap();
DateOpened = "";
DateIssued = "";
OperType = 0;
// Like the table's operation, the receipt is created without its own Initialize, so Total and
// ECRID stay null and IsInitialized stays false until a caller initializes it.
ECReceipt = new valnovio.AxisCloud.datatypes._ecrreceipt();
preferedPaymentID = 0;
FiscalDeviceSN = "";
FiscalMemorySN = "";
UNP = "";
TableID = 0;
OperationNumber = 0;
DocNumber = 0;
FileName = "";
VATBases = new valnovio.AxisCloud.b4xorderedmap();
ReceiptNumber = 0;
// PaidAmmount is reset last rather than in field order; the order has no effect, since no
// assignment here reads another field.
PaidAmmount = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Receipt id and type are ints, while the total and device id are kept as text and start empty.
 */
public static class _ecrreceipt{
public boolean IsInitialized;
public int ReceiptID;
public String Total;
public String ECRID;
public int ReceiptType;
public void Initialize() {
IsInitialized = true;
ReceiptID = 0;
Total = "";
ECRID = "";
ReceiptType = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Payment option with its id, name, method, fiscal mode and owning company, all ints except the
 * name.
 */
public static class _paymentbutton{
public boolean IsInitialized;
public int ID;
public String Name;
public int PaymentMethod;
public int FiscalMode;
public int CompanyID;
public void Initialize() {
IsInitialized = true;
ID = 0;
Name = "";
PaymentMethod = 0;
FiscalMode = 0;
CompanyID = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Company settings, with text contact details and int fields for counts, precisions and switches,
 * all 0 after Initialize.
 */
public static class _company{
public boolean IsInitialized;
public int ID;
public String CompanyName;
public String City;
public int CountryId;
public String CountryCode;
public String Address;
public String ContactPerson;
public String Inn;
public String TaxNo;
public String eMail;
public String phone;
public String PaymentToDate;
public int ValidUsers;
public int CurrentUsers;
public int Expired;
public int IsVatRegistred;
public int PricePercision;
public int QntPercision;
public int PricesWithVat;
public int AutoProduction;
public int AllowNegativeQnt;
public String CurrencyCode;
public int N18;
public void Initialize() {
IsInitialized = true;
ID = 0;
CompanyName = "";
City = "";
CountryId = 0;
CountryCode = "";
Address = "";
ContactPerson = "";
Inn = "";
TaxNo = "";
eMail = "";
phone = "";
PaymentToDate = "";
ValidUsers = 0;
CurrentUsers = 0;
Expired = 0;
IsVatRegistred = 0;
PricePercision = 0;
QntPercision = 0;
PricesWithVat = 0;
AutoProduction = 0;
AllowNegativeQnt = 0;
CurrencyCode = "";
N18 = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Signed-in user details, with iUserLevel and CompanyId starting at 0.
 */
public static class _currentuser{
public boolean IsInitialized;
public int ID;
public String Code;
public String Name;
public String GroupName;
public String email;
public String phone;
public int CompanyId;
public int iUserLevel;
public void Initialize() {
IsInitialized = true;
ID = 0;
Code = "";
Name = "";
GroupName = "";
email = "";
phone = "";
CompanyId = 0;
iUserLevel = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Login data; token, name and password all start as empty strings.
 */
public static class _user{
public boolean IsInitialized;
public String token;
public String userName;
public String userPassword;
public void Initialize() {
IsInitialized = true;
token = "";
userName = "";
userPassword = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Partner record, with discount as a double and price group, partner type and preferred payment id
 * as ints starting at 0.
 */
public static class _partner{
public boolean IsInitialized;
public int ID;
public String partnerCode;
public String companyName;
public int PriceGroup;
public String CardNumber;
public double discount;
public String mol;
public String City;
public String Address;
public String phone;
public String email;
public String taxNo;
public String Bulstat;
public int PartnerType;
public String Photo;
public int CompanyID;
public int preferedPaymentID;
public void Initialize() {
IsInitialized = true;
ID = 0;
partnerCode = "";
companyName = "";
PriceGroup = 0;
CardNumber = "";
discount = 0;
mol = "";
City = "";
Address = "";
phone = "";
email = "";
taxNo = "";
Bulstat = "";
PartnerType = 0;
Photo = "";
CompanyID = 0;
preferedPaymentID = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Store record, holding its name, code, address, price group and company id.
 */
public static class _storeobject{
public boolean IsInitialized;
public int ID;
public String storeName;
public String storeCode;
public int PriceGroup;
public String storeAddress;
public int CompanyID;
public void Initialize() {
IsInitialized = true;
ID = 0;
storeName = "";
storeCode = "";
PriceGroup = 0;
storeAddress = "";
CompanyID = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * One code of an item, with its primary flag, code type, ratio and measure name.
 */
public static class _itemcode{
public boolean IsInitialized;
public String Code;
public int IsPrimary;
public int CodeType;
public int Ratio;
public String MeasureName;
public void Initialize() {
IsInitialized = true;
Code = "";
IsPrimary = 0;
CodeType = 0;
Ratio = 0;
MeasureName = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Catalogue item whose codes are held in a map and whose sale prices sit in a fixed array.
 */
public static class _item{
public boolean IsInitialized;
public int ID;
public String itemName;
public anywheresoftware.b4a.objects.collections.Map itemCodes;
public String itemPhoto;
public double PriceIn;
public double[] Price;
public int vatIndex;
public int VatPercent;
public String GroupPath;
public String Description;
public int Deleted;
public int ItemType;
public void Initialize() {
IsInitialized = true;
ID = 0;
itemName = "";
itemCodes = new anywheresoftware.b4a.objects.collections.Map();
itemPhoto = "";
PriceIn = 0;
// Fixed length of ten, every slot 0.0 after Initialize; valid indexes are 0 to 9, and any other
// index throws ArrayIndexOutOfBoundsException.
Price = new double[10];
vatIndex = 0;
VatPercent = 0;
GroupPath = "";
Description = "";
Deleted = 0;
ItemType = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * One cart line: quantity, price, VAT percent and discount as doubles, row, ratio and VAT index as
 * ints, a kitchen flag that starts false, and a comment map.
 */
public static class _cartitem{
public boolean IsInitialized;
public int ID;
public String itemName;
public String measureName;
public String itemCode;
public double qtty;
public int row;
public double vatPercent;
public int vatIndex;
public double itemDiscount;
public int ratio;
public double itemPrice;
public boolean booKitchen;
public String GroupPath;
public anywheresoftware.b4a.objects.collections.Map mComment;
public void Initialize() {
IsInitialized = true;
ID = 0;
itemName = "";
measureName = "";
itemCode = "";
qtty = 0;
row = 0;
vatPercent = 0;
vatIndex = 0;
itemDiscount = 0;
ratio = 0;
itemPrice = 0;
booKitchen = false;
GroupPath = "";
mComment = new anywheresoftware.b4a.objects.collections.Map();
// Unlike the List and Map fields of the other types, this map is also initialized here, so entries
// can be put into it straight after Initialize.
mComment.Initialize();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Always throws a RuntimeException, because the module offers no object form; callers use the
 * nested types directly.
 */
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
}
}
