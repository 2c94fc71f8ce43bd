package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class settingsscreen
        extends B4AClass.ImplB4AClass
        implements BA.SubDelegator {

    public Object mainModule = null;

    /**
     * Combo indexes are used directly as indexes into the id lists, so the combos must hold stores
     * and partners in the same order as those lists; a missing selection (index -1) would fail the
     * lookup.
     */
    public String savePartnerSelection() throws Exception {
        settings.selectedStore = cmbStore.getSelectedItem();
        settings.selectedCompany = cmbCompany.getSelectedItem();
        programdata.objectId = (int) BA.ObjectToNumber(programdata.stores._getids().Get(cmbStore.getSelectedIndex()));
        programdata.companyId = (int) BA.ObjectToNumber(programdata.partners._getids().Get(cmbCompany.getSelectedIndex()));
        datatypes._partner pP = (datatypes._partner) (programdata.partners.getPartner(programdata.companyId));
        // the partner's own code is only taken when none is set yet
        if (programdata.partnerCode.equals("")) {programdata.partnerCode = pP.partnerCode;}
        programdata.discount = pP.discount;
        // Delayed calls run after this sub returns, in the order queued, so the object id is
        // written before any cart recalculation.
        Common.CallSubDelayed2(ba, mainModule, "write_ObjectID", programdata.objectId);
        // The price group is read before the recalculation is queued, so the recalculation sees
        // the new group.
        if (isPriceGroupChanged()) {getSelectedPriceGroup();
            Common.CallSubDelayed(ba, mainModule, "Calculate_CartItemsDifPriceGroup");}
        if (discountChanged) {Common.CallSubDelayed(ba, mainModule, "Calculate_CartItemsDifDiscount");}
        refreshSelections();
        // Partner info is updated synchronously, and the discount flag is cleared only after its
        // recalculation was queued, so the next save recalculates only on a new change.
        Common.CallSubNew(ba, mainModule, "Update_PartnerInfo"); discountChanged = false;
        updateSettingsView();
        return "";
    }

    /**
     * Combo items are added in list order, which keeps each combo index equal to its id-list
     * index.
     */
    public String loadPartnerLists() throws Exception {
        BA.IterableList partnerList = programdata.partners._getlist();
        int partnerCount = partnerList.getSize();
        int storeIndex = 0;
        for (int partnerIndex = 0; partnerIndex < partnerCount; partnerIndex++) {
            datatypes._partner partner = (datatypes._partner) partnerList.Get(partnerIndex);
            cmbCompany.Add(partner.companyName);
        }
        BA.IterableList storeList = programdata.stores._getlist();
        int storeCount = storeList.getSize();
        for (; storeIndex < storeCount; storeIndex++) {
            datatypes._storeobject store = (datatypes._storeobject) storeList.Get(storeIndex);
            cmbStore.Add(store.storeName);
        }
        initComboSelection();
        return "";
    }

    public String restoreSelections() throws Exception {
        int lastStore = programdata.stores._getsize() - 1;
        int companyIndex = 0;
        // No break: if an id repeats, the last match wins; with no match the selection is left
        // unchanged.
        for (int storeIndex = 0; storeIndex <= lastStore; storeIndex++) {
            if ((int) (BA.ObjectToNumber(programdata.stores._getids().Get(storeIndex))) == programdata.objectId) {
                cmbStore.setSelectedIndex(storeIndex);
            }
        }
        int lastCompany = programdata.partners._getsize() - 1;
        for (; companyIndex <= lastCompany; companyIndex++) {
            if ((int) (BA.ObjectToNumber(programdata.partners._getids().Get(companyIndex))) == programdata.companyId) {
                cmbCompany.setSelectedIndex(companyIndex);
            }
        }
        return "";
    }
}
