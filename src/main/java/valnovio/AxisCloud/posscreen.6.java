package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import de.qualalor.viewpager.AHPageContainer;
import de.qualalor.viewpager.AHViewPager;

public class posscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator
{

    public AHViewPager pager = null;
    public AHPageContainer pageContainer = null;
    public PanelWrapper pnlDividerLeft = null;
    public customanimatedpager footerPager = null;

    public int buttonTextSize = 0;


    /**
     * Function for building the Payment Buttons
     */
    public String _build_paymentbuttons() throws Exception {
        // The buttons and pager are shorter than the divider by the corner radius, so rounded
        // corners are not covered.
        final int buttonHeight = (pnlDividerLeft.getHeight() - uisizes.cornerRadius);
        pager.setHeight((pnlDividerLeft.getHeight() - uisizes.cornerRadius));
        pager.setWidth(pnlDividerLeft.getWidth());

        // Four buttons fit on each page, so this is the number of pages needed, possibly
        // fractional. For example, 6 payment methods give 1.5.
        final double numberOfButtons = 0.25 * programdata.paymentMethods.getSize();

        // Set the number of pages in the footer
        final float pageCount = (float) (Common.Ceil (numberOfButtons) + 1);
        // The footer gets one page more than the button pages. For 6 methods, Ceil(1.5)+1 gives 3,
        // and the loop below builds pages 0 and 1. With no payment methods, pageCount is 1 and no
        // page is built.
        footerPager.setPageCount((int)pageCount);

        // Counter, used for indexing payment methods
        int iPaymentCounter=0;

        // Main pages, each one holds up to four payment buttons
        for (int pp=0;pp<=pageCount-2;pp++) {

            final PanelWrapper thisPage=new PanelWrapper();
            thisPage.Initialize(ba,"");
            thisPage.setTag(pp);

            pageContainer.AddPage(thisPage.getObject(),BA.NumberToString(pp));

            // Every page creates four slots. On the last page, only the slots that have a payment
            // method are placed.
            for (int pc=0;pc<=3;pc++) {
                // Creates a new panel to hold the button and its icon
                final PanelWrapper paymentpage=new PanelWrapper();
                paymentpage.Initialize(ba,"");

                final ImageViewWrapper iPayIcon = new ImageViewWrapper();
                iPayIcon.Initialize(ba,"");

                final LabelWrapper lblPayText = new LabelWrapper();
                lblPayText.Initialize(ba,"");

                final ButtonWrapper thisbutton=new ButtonWrapper();
                thisbutton.Initialize(ba,"Pay");

                // Tag contains the data needed to complete the payment
                datatypes._paybuttondata ptag = new datatypes._paybuttondata();
                ptag.Initialize();

                // The counter stays at the last index, so any slots past the end reuse the last
                // method's data.
                ptag = programdata._extract_payment_button(ba, (datatypes._paymentbutton)helpers.getItem(ba,programdata.paymentMethods,iPaymentCounter));
                thisbutton.setTag(ptag);

                // Advance to the next payment method, staying on the last one
                if(iPaymentCounter < (programdata.paymentMethods.getSize()-1))
                    iPaymentCounter++;

                // Every page except the last splits its width into quarters, with a 1 dip gap
                // before each button.
                if((pp+1) < (pageCount-1)) { // Middle page
                    int pWidth = (int) ((pnlDividerLeft.getWidth() / 4.0) - Common.DipToCurrent(1));
                    // If pWidth is odd, add one pixel to cover everything
                    if(Common.Not((pWidth%2)==0))
                        pWidth+=Common.DipToCurrent(1);

                    thisPage.AddView(paymentpage.getObject(), ((pc * pWidth) + Common.DipToCurrent(1)), 0, pWidth - Common.DipToCurrent(1), buttonHeight);
                } else {
                    // On the last page, only the remaining methods are placed, and they share the
                    // full width. For 6 methods, 6-4*(3-2)=2 buttons each get half the width.
                    // Extra slots are never added to the page.
                    if(pc < ((programdata.paymentMethods.getSize())-(4*(pageCount-2)))) {
                        // Last page may need fewer buttons
                        final int pWidth = (int) (programdata.paymentMethods.getSize() - (4*(pageCount-2)));
                        final int pWidth2 = (int) (pnlDividerLeft.getWidth() / (double) pWidth);

                        thisPage.AddView(paymentpage.getObject(), ((pc * pWidth2) + Common.DipToCurrent(1)), 0, pWidth2 - Common.DipToCurrent(1), buttonHeight);
                    }
                }

                // Add the button to the page
                paymentpage.AddView(thisbutton.getObject(), 0, 0, paymentpage.getWidth(), paymentpage.getHeight());

                // Add image and text to the page
                paymentpage.AddView(iPayIcon.getObject(),(int)(((paymentpage.getWidth() - (paymentpage.getHeight()* 0.7)) * 0.5)), 0,(int)(paymentpage.getHeight() * 0.7),(int)(paymentpage.getHeight() * 0.7));
                // The label fills the bottom 40% of the button.
                paymentpage.AddView(lblPayText.getObject(),0,(int)(paymentpage.getHeight() - (paymentpage.getHeight()*0.4)),paymentpage.getWidth(),(int)(paymentpage.getHeight()*0.4));

                lblPayText.setText(BA.ObjectToCharSequence(ptag.strName));
                lblPayText.setTextColor(programdata._color_button_text);
                lblPayText.setGravity(Gravity.CENTER);
                lblPayText.setTextSize(buttonTextSize);
                iPayIcon.setGravity(Gravity.FILL);

                // A payment method that is not numeric is treated as 0.
                int iPayMethod = 0;
                if(Common.IsNumber(ptag.strPaymentMethod))
                    iPayMethod = (int) Double.parseDouble(ptag.strPaymentMethod);

                helpers._apply_viewstyle(ba, (anywheresoftware.b4a.objects.ConcreteViewWrapper)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(thisbutton.getObject())), programdata._color_button_text, programdata._color_button_normal, programdata._color_button_normal, programdata._color_button_pressed, programdata._color_button_pressed, programdata._color_button_disabled, programdata._color_button_disabled, 0);

                final double dHeightNeeded = 1.5;
                final double dWidthNeeded = 1200;
                // Icons are shown only at a density of 1.5 or lower, and only when either screen
                // side is at least 1200.
                if( (programdata.density <= dHeightNeeded) && ((programdata.screenWidth >= dWidthNeeded) || (programdata.screenHeight >= dWidthNeeded))) {
                    iPayIcon.setVisible(true);
                    // Initializing and adding the payment icons to the buttons
                    switch(BA.switchObjectToInt(iPayMethod, programdata._payment_bank, programdata._payment_card, programdata._payment_taln)) {
                        case 0:
                            iPayIcon.SetBackgroundImageNew(imageresources._bmp_bankpayment.getObject());
                            break;
                        case 1:
                            iPayIcon.SetBackgroundImageNew(imageresources._bmp_cardpayment.getObject());
                            break;
                        case 2:
                            iPayIcon.SetBackgroundImageNew(imageresources._bmp_voucher.getObject());
                            break;
                        default:
                            iPayIcon.SetBackgroundImageNew(imageresources._bmp_cashpayment.getObject());
                    }
                } else {
                    // Otherwise do not show icons and only center the text
                    iPayIcon.setVisible(false);
                    // Without an icon, the label moves to a top of 30% of the height, so its 40%
                    // band is vertically centered.
                    lblPayText.SetLayout(0,(int)(((paymentpage.getHeight() - (paymentpage.getHeight()*0.4)) * 0.5)),paymentpage.getWidth(),(int)(paymentpage.getHeight()*0.4));
                }
            }
        }
        // The return value carries nothing; the result is the pages added to pageContainer.
        return "";
    }
}
