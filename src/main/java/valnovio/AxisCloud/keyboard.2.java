package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;

import b4a.example.dateutils;

import de.qualalor.viewpager.AHPageContainer;
import de.qualalor.viewpager.AHViewPager;

/**
 * Keyboard state holder; every field starts null, zero or empty, so views and constants must be
 * assigned before any method reads them.
 */
public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public ButtonWrapper buttonCorner = null;
	public ButtonWrapper keyButton2 = null;
	public ButtonWrapper keyButton1 = null;
	public ButtonWrapper keyButton3 = null;
	public ButtonWrapper keyButton4 = null;
	public ButtonWrapper keyButton5 = null;
	public ButtonWrapper keyButton6 = null;
	public ButtonWrapper stateCode12 = null;
	public ButtonWrapper keyButton8 = null;
	public ButtonWrapper keyButton9 = null;
	public ButtonWrapper keyButton10 = null;
	public ButtonWrapper keyButton11 = null;
	public ButtonWrapper keyButton12 = null;
	public ButtonWrapper keyButton13 = null;
	public ButtonWrapper keyButton14 = null;
	public ButtonWrapper keyButton15 = null;
	public ButtonWrapper keyButton16 = null;
	public ButtonWrapper stateCode3 = null;
	public ImageViewWrapper keyImage1 = null;
	public ImageViewWrapper keyImage2 = null;
	public ImageViewWrapper keyImage3 = null;
	public ImageViewWrapper keyImage4 = null;
	public ImageViewWrapper keyImage5 = null;
	public ImageViewWrapper keyImage6 = null;
	public ImageViewWrapper keyImage7 = null;
	public ImageViewWrapper keyImage8 = null;
	public AHPageContainer pageContainer = null;
	public AHViewPager viewPager = null;
	public customanimatedpager animatedPager = null;
	public BitmapDrawable keyBackground = null;
	/**
	 * Starts empty rather than null, so string comparisons and appends work before the first key
	 * press.
	 */
	public String keyPending = "";
	/**
	 * The _kb_ fields are separate integer slots that all start at zero, so until they are
	 * assigned, each compares equal to the others and to an unset keyboardType.
	 */
	public int _kb_item_edit = 0;
	public int _kb_payment = 0;
	public int _kb_search_item = 0;
	public int _kb_partner_search = 0;
	public int _kb_partner_phone = 0;
	public int _kb_printer = 0;
	public int _kb_vatcode = 0;
	/**
	 * The _tag_ values are also all zero at construction; a currentTag of zero matches any of them
	 * until they get distinct values.
	 */
	public int _tag_price = 0;
	public int _tag_amount = 0;
	public int _tag_discount = 0;
	public int _tag_exponent = 0;
	public int _tag_decimal = 0;
	public int pay_coin = 0;
	public int pay_notes = 0;
	public int pay_calc = 0;
	public int currentTag = 0;
	public int _color_phone_correct = 0;
	public int _color_phone_incorrect = 0;
	public int colorNormal = 0;
	public int colorSelected = 0;
	/**
	 * Keyboard kind codes start at zero, the same value activeKeyboard holds initially.
	 */
	public int _coin_keyboard = 0;
	public int _notes_keyboard = 0;
	public int _calc_keyboard = 0;
	public int activeKeyboard = 0;
	public int keyboardType = 0;
	/**
	 * Page index and count both start at zero, so a page loop runs no times until pageCount is
	 * set.
	 */
	public int pageIndex = 0;
	public int pageCount = 0;
	public int decimalPlaces = 0;
	/**
	 * Zero here means no limit has been assigned yet.
	 */
	public int maxLength = 0;
	public posscreen _posscreen = null;
	public String keyPendingText = "";
	public dateutils _dt = null;
	public main _main = null;
	public operationfunctions _operationfunctions = null;
	public imageresources _imageresources = null;
	public scriptmaster _scriptmaster = null;
	public constants _constants = null;
	public countries _countries = null;
	public dataloadservicemicrobg _dataloadservicemicrobg = null;
	public datasaveservicemicrobg _datasaveservicemicrobg = null;
}
