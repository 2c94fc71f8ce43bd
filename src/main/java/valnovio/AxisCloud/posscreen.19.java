package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

public class posscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	/**
	 * State machine behind the order menu action: blocks the order if the active cart is empty,
	 * otherwise asks for confirmation and queues a new operation only on a positive answer.
	 */
	public static class ResumableSub_menuOrder_Click extends BA.ResumableSub {
		public ResumableSub_menuOrder_Click(valnovio.AxisCloud.posscreen parent) {
			this.parent = parent;
		}
		valnovio.AxisCloud.posscreen parent;
		int _result = 0;
		valnovio.AxisCloud.datatypes._operation _currop = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
			while (true) {
				switch (this.state) {
				case -1:
					return;

				case 0:
					this.state = 1;
					parent._footer_gotoinitialpage();
					// The operation list is reset to the defaults before any check, so it happens
					// even when the order is later refused.
					programdata._operations = programdata._defaultoperations;
					break;

				case 1:
					// branch on the current working mode
					this.state = 20;
					// Shop and fast food modes both check the shopping cart; every other mode
					// checks the restaurant cart.
					switch (BA.switchObjectToInt(main._currentmode,main._intmode_shop,main._intmode_ffood)) {
					case 0:
						this.state = 3;
						break;
					case 1:
						this.state = 9;
						break;
					default:
						this.state = 15;
						break;
					}
					break;

				case 3:
					this.state = 4;
					break;

				case 4:
					this.state = 7;
					if (parent.shoppingCart._cartitems._getsize()==0) {
						this.state = 6;
					}
					break;

				case 6:
					this.state = 7;
					// Returning here leaves the sub without showing the dialog or creating an
					// operation.
					Common.ToastMessageShow(BA.ObjectToCharSequence(main._strings._gettext("msgEmptyCart")),false);
					return;

				case 7:
					this.state = 20;
					break;

				case 9:
					this.state = 10;
					break;

				case 10:
					this.state = 13;
					if (parent.shoppingCart._cartitems._getsize()==0) {
						this.state = 12;
					}
					break;

				case 12:
					this.state = 13;
					Common.ToastMessageShow(BA.ObjectToCharSequence(main._strings._gettext("msgEmptyCart")),false);
					return;

				case 13:
					this.state = 20;
					break;

				case 15:
					this.state = 16;
					break;

				case 16:
					this.state = 19;
					if (parent.restaurantCart._cartitems._getsize()==0) {
						this.state = 18;
					}
					break;

				case 18:
					this.state = 19;
					Common.ToastMessageShow(BA.ObjectToCharSequence(main._strings._gettext("msgEmptyCart")),false);
					return;

				case 19:
					this.state = 20;
					break;

				case 20:
					// ask for confirmation and wait for the dialog's answer
					this.state = 21;
					Common.Msgbox2Async(BA.ObjectToCharSequence(main._strings._gettext("msgOrder")),BA.ObjectToCharSequence(main._strings._gettext("lblWarning")),main._strings._gettext("msgAnswerYes"),"",main._strings._gettext("msgAnswerNo"),imageresources._bmp_warning,ba,false);
					Common.WaitFor("msgbox_result", ba, this, null);
					// The state is moved to 25 before returning, so the resume with the dialog's
					// answer first stores the result and then goes on to the check in state 21.
					this.state = 25;
					return;

				case 21:
					this.state = 24;
					// Any answer other than POSITIVE, including the cancel button, ends the sub
					// without creating an operation.
					if (_result==parent.__c.DialogResponse.POSITIVE) {
						this.state = 23;
					}
					break;

				case 23:
					this.state = 24;
					_currop = parent._createoperation();
					// The new operation is added to the pending operations before the view is
					// refreshed, so the refresh can include it.
					programdata._pendingoperations.Add(_currop);
					parent._updateview();
					break;

				case 24:
					this.state = -1;
					break;

				case 25:
					// resumed with the dialog's answer
					this.state = 21;
					// The first element of the resume result holds the dialog response.
					_result = (Integer) result[0];
					break;

				default:
					break;
				}
			}
		}
	}
	public static class ResumableSub_menuClaim_Click extends BA.ResumableSub {
		public ResumableSub_menuClaim_Click(valnovio.AxisCloud.posscreen parent) {
			this.parent = parent;
		}
		BA.IterableList group25;
		int groupLen25;
		int index25;
		valnovio.AxisCloud.posscreen parent;
		int _paymenttype = 0;
		List _templist = null;
		valnovio.AxisCloud.datatypes._paymentbutton _payment = null;
		int _optionid = 0;
		boolean _handlehere = false;
		valnovio.AxisCloud.datatypes._paymentbutton _pb = null;
		String _msg = "";
		valnovio.AxisCloud.datatypes._operation _currop = null;
	}
	public Common __c = null;
	public restaurantcart restaurantCart = null;
	public shoppingcart shoppingCart = null;
	public main mainModule = null;
	public imageresources imageResourcesModule = null;
	public programdata programData = null;
}
