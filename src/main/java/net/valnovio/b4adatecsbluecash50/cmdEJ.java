/*
 * Reads documents back from the fiscal device's journal through the FMP_P6X_BGR command object. A
 * search or select call (command 124, or a command 125 variant 0 or 5) finds documents, and
 * repeated command 125 read calls then pull a document piece by piece until the device answers
 * with one of two error codes that the loops treat as a normal stop. The pieces are returned as
 * plain text lines, as Base64 binary structures rendered into labelled text, as CSV rows, or
 * folded into a FiscalRecInfo summary of one receipt. All five read loops check the shared
 * volatile user_break flag, so setUserBreak(true) from another thread ends the running loop after
 * its pending device call; three of the loops reset the flag to false when they end. A device
 * error with any other code propagates to the caller as FiscalException.
 */
package net.valnovio.b4adatecsbluecash50;

import android.util.Base64;

import com.mirivo.bluecashSDK.sdk.FiscalException;
import com.mirivo.bluecashSDK.sdk.FiscalResponse;
import com.mirivo.bluecashSDK.sdk.model.FMP_P6X_BGR;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import net.valnovio.b4adatecsbluecash50.StructuredInfoRegister.tagRClass;
import net.valnovio.b4adatecsbluecash50.StructuredInfoRegister.tagRCMDAbonat;
import net.valnovio.b4adatecsbluecash50.StructuredInfoRegister.tagRCMDAddInfo;
import net.valnovio.b4adatecsbluecash50.StructuredInfoRegister.tagRCMDBarcodeLine;
import net.valnovio.b4adatecsbluecash50.StructuredInfoRegister.tagRCMDCargo;
import net.valnovio.b4adatecsbluecash50.StructuredInfoRegister.tagRCMDClose;
import net.valnovio.b4adatecsbluecash50.StructuredInfoRegister.tagRCMDInvoice;
import net.valnovio.b4adatecsbluecash50.StructuredInfoRegister.tagRCMDallvoid;
import net.valnovio.b4adatecsbluecash50.StructuredInfoRegister.tagRCMDopen;
import net.valnovio.b4adatecsbluecash50.StructuredInfoRegister.tagRCMDpay;
import net.valnovio.b4adatecsbluecash50.StructuredInfoRegister.tagRCMDperc;
import net.valnovio.b4adatecsbluecash50.StructuredInfoRegister.tagRCMDrapo;
import net.valnovio.b4adatecsbluecash50.StructuredInfoRegister.tagRCMDsell;
import net.valnovio.b4adatecsbluecash50.StructuredInfoRegister.tagRCMDtextline;
import net.valnovio.b4adatecsbluecash50.StructuredInfoRegister.tagRCMDtotal;
import net.valnovio.b4adatecsbluecash50.StructuredInfoRegister.tagRSubClassOpen;

import org.apache.commons.csv.CSVPrinter;

/**
 * Keeps no per-call state of its own beyond user_break, which every read loop reads and some
 * write; none of the methods are synchronized.
 */
public class cmdEJ
{
    /**
     * Set once by the constructor; every device request in this class goes through it.
     */
    private FMP_P6X_BGR mBluecash;
    /**
     * Volatile so a write from another thread through setUserBreak is seen by a running read loop
     * at its next check; some loops also set it themselves to leave on a stop code.
     */
    private volatile boolean user_break = false;

    /**
     * Constant order matters: ordinal() is sent to the device as the document type code and
     * values()[n] maps a returned code back, so constants must keep the positions listed below; a
     * returned code of 11 or more would throw ArrayIndexOutOfBoundsException.
     */
    public enum DocTypeInEJ
    {
//        0       "All docs"
//        1       "Fiscal receipts"
//        2       "Daily Z reports"
//        3       "Invoice receipts"
//		  4       "Non-fiscal receipts"
//        5       "Payd out receipts"
//        6       "Fiscal receipts storno"
//        7       "Invoice receipts storno"
//        8       "Cancelled receipts"
//		  9       "Daily X reports"
//		  10      "Fiscal invoice storno/credit note receipts"
        all_types,
        fiscal_receipts,
        daily_Z_reports,
        invoice_receipts,
        non_fiscal_receipts,
        paidout_receipts,
        fiscal_receipts_storno,
        invoice_receipts_storno,
        cancelled_receipts,
        daily_X_reports,
        fiscal_invoice_storno_credit_note_receipts
    }

    /**
     * Inclusive range of document numbers returned by SearchDocumentsInPeriod; it is a non-static
     * inner class, so each instance needs an enclosing cmdEJ.
     */
    public class DocsFoundInPeriod
    {
        private int firstDoc;
        private int lastDoc;
        public DocsFoundInPeriod(int first, int last){
            firstDoc = first;
            lastDoc = last;
        }
        public int getFirstDoc(){
            return firstDoc;
        }
        public void setFirstDoc(int value){
            firstDoc = value;
        }
        public int getLastDoc(){
            return lastDoc;
        }
        public void setLastDoc(int value){
            lastDoc = value;
        }
        /**
         * Both ends count: firstDoc 5 and lastDoc 9 give 9 + 1 - 5 = 5 documents, and equal ends
         * give 1.
         */
        public int getDocsCount(){
            return lastDoc + 1 - firstDoc;
        }
    }

    /**
     * Header of one selected journal document as built by SetDocumentToRead or
     * SetDocumentsToReadCSV; the type field is package-visible, unlike the other fields.
     */
    public static class DocumentFoundInfo
    {
        //DocNumber
        //RecNumber
        //Date
        //Type
        //ZNumber
        private int DocNumber;
        private int RecNumber;
        private String Date;
        DocTypeInEJ type;
        private int Znumber;
        public DocumentFoundInfo(int docNumber, int recNumber, String date, DocTypeInEJ type, int Znumber) {
            this.DocNumber = docNumber;
            this.RecNumber = recNumber;
            this.Date = date;
            this.type = type;
            this.Znumber = Znumber;
        }

        public int getDocNumber(){
            return DocNumber;
        }
        public void setDocNumber(int Value){
            this.DocNumber = Value;
        }
        public int getRecNumber(){
            return RecNumber;
        }
        public void setRecNumber(int Value){
            this.RecNumber = Value;
        }
        public String getDate(){
            return Date;
        }
        public void setDate(String Value){
            this.Date = Value;
        }
        public DocTypeInEJ getType(){
            return type;
        }
        public void setType(DocTypeInEJ value){
            this.type = value;
        }
        public int getZnumber(){
            return Znumber;
        }
        public void setZnumber(int Value){
            this.Znumber = Value;
        }

    }

    /**
     * One CSV row read from the device, holding the fourteen response columns CSV_Col_1 to
     * CSV_Col_14 in constructor order; every value is kept as the string the response returned,
     * with no parsing.
     */
    public static class DocumentModelCSV
    {  private String serialNum;
        private String docTypeCSV;
        private String DocNumber;
        private String UNP;
        String itemName;
        private String price;
        private String quantity;
        private String amount;
        private String total;
        private String invoiceNum;
        private String clientTAXNum;
        private String reversedDocNum;
        private String reversedInvoiceNum;
        private String creditNoteReason;

        public String getSerialNum() {
            return this.serialNum;
        }
        public void setSerialNum(String Value) {
            this.serialNum = Value;
        }

        public String getDocTypeCSV() {
            return this.docTypeCSV;
        }
        public void setDocTypeCSV(String Value) {
            this.docTypeCSV = Value;
        }

        public String getDocNumber() {
            return this.DocNumber;
        }
        public void setDocNumber(String Value) {
            this.DocNumber = Value;
        }

        public String getUNP() {
            return this.UNP;
        }
        public void setUNP(String Value) {
            this.UNP = Value;
        }

        public String getItemName() {
            return this.itemName;
        }
        public void setItemName(String Value) {
            this.itemName = Value;
        }

        public String getPrice() {
            return this.price;
        }
        public void setPrice(String Value) {
            this.price = Value;
        }

        public String getQuantity() {
            return this.quantity;
        }
        public void setQuantity(String Value) {
            this.quantity = Value;
        }

        public String getTotal() {
            return this.total;
        }
        public void setTotal(String Value) {
            this.total = Value;
        }

        public String getAmount() {
            return this.amount;
        }
        public void setAmount(String Value) {
            this.amount = Value;
        }

        public String getInvoiceNum() {
            return this.invoiceNum;
        }
        public void setInvoiceNum(String Value) {
            this.invoiceNum = Value;
        }

        public String getClientTAXNum() {
            return this.clientTAXNum;
        }
        public void setClientTAXNum(String Value) {
            this.clientTAXNum = Value;
        }

        public String getReversedDocNum() {
            return this.reversedDocNum;
        }
        public void setReversedDocNum(String Value) {
            this.reversedDocNum = Value;
        }

        public String getReversedInvoiceNum() {
            return this.reversedInvoiceNum;
        }
        public void setReversedInvoiceNum(String Value) {
            this.reversedInvoiceNum = Value;
        }

        public String getCreditNoteReason() {
            return this.creditNoteReason;
        }
        public void setCreditNoteReason(String Value) {
            this.creditNoteReason = Value;
        }

        /**
         * Parameter order maps directly to CSV_Col_1 through CSV_Col_14 in ReadWholeDocumentCSV,
         * so reordering parameters shifts the columns without any compile error, since all are
         * String.
         */
        public DocumentModelCSV(String serialNum,String docTypeCSV, String documentNumber, String UNP, String itemName, String price,
                                String quantity, String amount, String total, String invoiceNumber, String clientTAXnumber,
                                String reversedDocNum, String reversedInvoiceNum, String creditNoteReason)
        {
            this.serialNum=serialNum;
            this.docTypeCSV=docTypeCSV;
            this.DocNumber = documentNumber;
            this.UNP = UNP;
            this.itemName = itemName;
            this.price = price;
            this.quantity = quantity;
            this.amount = amount;
            this.total = total;
            this.invoiceNum = invoiceNumber;
            this.clientTAXNum = clientTAXnumber;
            this.reversedDocNum = reversedDocNum;
            this.reversedInvoiceNum = reversedInvoiceNum;
            this.creditNoteReason = creditNoteReason;
        }
    }
    /**
     * Summary of one receipt filled by parseRecStructures from the OPEN_BON, CLOSE_BON and
     * ALL_VOID structures; the fields without a setter are written there directly through
     * outer-class access.
     */
    public class FiscalRecInfo
    {
        private boolean invoice;
        private int operator;
        public String getIDNumber() {
            return IDNumber;
        }

        public boolean isQREncoded() {
            return QREncoded;
        }

        public String getDocUNP() {
            return docUNP;
        }
        public long getInvoiceNumber() {
            return invoiceNumber;
        }

        /**
         * Copied from the OPEN_BON nInvoice field; stays 0 if no OPEN_BON structure is read.
         */
        private long invoiceNumber;
        /**
         * True only when the OPEN_BON subtype is tagRSubClassOpen.OTHER.
         */
        private boolean other;
        private int stornoOfDocNum;
        private String dateTime;
        private String clientEIK;
        private String IDNumber;
        /**
         * Taken from the CLOSE_BON subtype; stays null when no CLOSE_BON structure is read.
         */
        private tagRSubClassOpen subType;
        private boolean QREncoded;

        private boolean allVoid;
        private String docUNP;

        /**
         * String fields start as empty strings so their getters never return null for a receipt
         * that lacks the matching structure; int and long fields stay 0 and subType stays null.
         */
        public FiscalRecInfo(){
            this.dateTime = "";
            this.clientEIK = "";
            this.IDNumber = "";
            this.allVoid = false;
            this.docUNP = "";
        }

        public boolean isInvoice() {
            return invoice;
        }

        public void setInvoice(boolean invoice) {
            this.invoice = invoice;
        }

        public int getOperator() {
            return operator;
        }

        public void setOperator(int operator) {
            this.operator = operator;
        }

        public tagRSubClassOpen getSubType() {
            return subType;
        }

        public String getDateTime() {
            return dateTime;
        }

        /**
         * Returns the same field as getIDNumber.
         */
        public String getIDnumber() {
            return IDNumber;
        }

        public String getClientEIK() {
            return clientEIK;
        }

        public boolean isOther() {
            return other;
        }

        public int getStornoOfDocNum() {
            return stornoOfDocNum;
        }

        public void setAllVoid(boolean Value) {
            this.allVoid = Value;
        }

        public boolean isAllVoid() {
            return allVoid;
        }
    }

    /**
     * The command object is stored as given; no device call is made until a read or search method
     * runs.
     */
    public cmdEJ(FMP_P6X_BGR mBluecash)
    {
        this.mBluecash = mBluecash;
    }



    /**
     * Setting true stops the running read loop after its current device call returns. readEjData
     * and readReceiptStructures do not clear the flag, so after an outside stop of either of them,
     * every later read returns at once until this is called with false.
     */
    public void setUserBreak(boolean break_value){
        this.user_break = break_value;
    }

    /**
     * Sends the document number and the type's ordinal; no response is read back, and device
     * errors propagate as FiscalException.
     */
    public void printEjDocumentByNumber(int number, DocTypeInEJ docType)
            throws IOException, FiscalException
    {
        this.mBluecash.command125Variant3Version0("3",String.valueOf(number),String.valueOf(docType.ordinal()));
    }

    /**
     * Selects the document, then renders its binary structures as text; when selection returns
     * null, the result is a not-found message string rather than an exception.
     */
    public String ReadDocumentAsData(int docNumber, DocTypeInEJ docType)
            throws IOException, FiscalException
    {
        String result="";
        // Selection must come first: readEjData passes empty arguments and so depends on the
        // document chosen by this call.
        DocumentFoundInfo resultInfo = SetDocumentToRead(docNumber,docType);
        if(resultInfo!=null){
            result = readEjData();
        }
        else{
            result = "Document " + docNumber + " not found in EJ...";
        }
        return result;

    }

    /**
     * Builds a header block from the selection result and appends the document's plain text lines;
     * a null selection gives a not-found message ending in a newline.
     */
    public String ReadDocumentAsText(int docNumber, DocTypeInEJ docType)
            throws IOException, FiscalException
    {
        String result="";
        DocumentFoundInfo resultInfo = SetDocumentToRead(docNumber,docType);
        if(resultInfo!=null) {
            StringBuffer nsb = new StringBuffer();
            nsb.append("\n******************************************\n");
            // Header values come from the selection result, while the body below is read using the
            // requested docNumber.
            nsb.append("* DOC NUM        :" + resultInfo.getDocNumber() + "\n");
            nsb.append("* DATE           :" + resultInfo.getDate() + "\n");
            nsb.append("* TYPE           :" + resultInfo.getType().name() + "\n");
            nsb.append("******************************************\n\n");
            result = nsb.toString();
            String ejDoc;
            ejDoc = readEjDocText(docNumber);
            result += ejDoc;
        }
        else{
            result = "Document " + docNumber + " not found in EJ...\n";
        }
        return result;
    }

    /**
     * Collects every CSV row of one document by repeating command125Variant6Version0 with
     * docNumber as both arguments until a stop code; returns an empty list if the first call
     * already stops, and rows read before a user break are kept.
     */
    public List<DocumentModelCSV> ReadWholeDocumentCSV(String docNumber) throws IOException, FiscalException {
        List<DocumentModelCSV> DocumentsCSVList = new ArrayList<>();
        while (!this.user_break) {
            try {
                FiscalResponse resp = this.mBluecash.command125Variant6Version0(docNumber, docNumber);
                DocumentModelCSV docCSV = new DocumentModelCSV(resp.get("CSV_Col_1"), resp.get("CSV_Col_2"), resp.get("CSV_Col_3"), resp.get("CSV_Col_4"), resp.get("CSV_Col_5"), resp.get("CSV_Col_6"), resp.get("CSV_Col_7"), resp.get("CSV_Col_8"), resp.get("CSV_Col_9"), resp.get("CSV_Col_10"), resp.get("CSV_Col_11"), resp.get("CSV_Col_12"), resp.get("CSV_Col_13"), resp.get("CSV_Col_14"));
                DocumentsCSVList.add(docCSV);
            } catch (FiscalException ex) {
                // Only these two codes end the loop normally; any other device error propagates,
                // the rows gathered so far are not returned, and user_break is left as it was.
                if (ex.getErrorCode() != -105000 && ex.getErrorCode() != -100003) {
                    throw ex;
                }
                this.user_break = true;
            }
        }
        // Cleared so the next loop on this instance can run; reached whether the loop ended on a
        // stop code or on an outside setUserBreak(true).
        this.user_break = false;
        return DocumentsCSVList;
    }

    /**
     * Writes one record per device response into csvFilePrint; this method neither flushes nor
     * closes the printer, so the caller keeps ownership of it. The loop ends and clears user_break
     * the same way as ReadWholeDocumentCSV.
     */
    public void ExportDocumentToCSV(CSVPrinter  csvFilePrint, String docNumber, String Date) throws IOException,FiscalException {
        while (!this.user_break){
            try {
                FiscalResponse resp = this.mBluecash.command125Variant6Version0(docNumber, Date);
                // The fourteen columns are joined with ';' into one string, so the printer writes
                // a single field per record and any quoting its format applies covers the whole
                // line; a column that get returns as null appears as the text null.
                String records = resp.get("CSV_Col_1")+ ";" + resp.get("CSV_Col_2")+ ";" + resp.get("CSV_Col_3")+ ";" + resp.get("CSV_Col_4")+ ";" + resp.get("CSV_Col_5")+
                        ";" + resp.get("CSV_Col_6")+ ";" + resp.get("CSV_Col_7")+ ";" + resp.get("CSV_Col_8") + ";" + resp.get("CSV_Col_9")+ ";" + resp.get("CSV_Col_10")+
                        ";" + resp.get("CSV_Col_11")+ ";" + resp.get("CSV_Col_12")+ ";" + resp.get("CSV_Col_13")+ ";" + resp.get("CSV_Col_14");


                csvFilePrint.printRecord((Object)records);
            } catch (FiscalException ex) {
                if (ex.getErrorCode() != -105000 && ex.getErrorCode() != -100003) {
                    throw ex;
                }
                this.user_break = true;
            }
        }
        this.user_break = false;
    }

    /**
     * Reads the selected document line by line through command125Variant1Version0, appending each
     * TextData value and a newline; three responses A, B and C give "A\nB\nC\n". Clears user_break
     * on exit.
     */
    private String readEjDocText(int docNumber)
            throws IOException, FiscalException
    {
        String data = "";
        while (!this.user_break)
        {
            try {
                FiscalResponse resp = this.mBluecash.command125Variant1Version0(String.valueOf(docNumber), "");
                data=data + resp.get("TextData") + "\n";
            } catch (FiscalException ex) {
                if (ex.getErrorCode() != -105000 && ex.getErrorCode() != -100003) {
                    throw ex;
                }
                this.user_break = true;
            }
        }
        this.user_break = false;
        return data;
    }

    /**
     * Asks the device for the first and last document numbers of docType between the two dates,
     * which are passed through unchanged; every device error propagates here, including the two
     * codes other methods treat as a stop.
     */
    public DocsFoundInPeriod SearchDocumentsInPeriod(String StartDate, String EndDate, DocTypeInEJ docType)
            throws IOException, FiscalException
    {
        //#124
        FiscalResponse resp = this.mBluecash.command124Variant0Version0(StartDate, EndDate, String.valueOf(docType.ordinal()));
        return new DocsFoundInPeriod(resp.getInt("firstDoc"), resp.getInt("lastDoc"));
    }

    /**
     * Selects a document for the read calls that follow and returns its header, or null when the
     * device answers with either stop code; other errors propagate.
     */
    public DocumentFoundInfo SetDocumentToRead(int docNum, DocTypeInEJ docType)
            throws IOException, FiscalException
    {
        //#125
        DocumentFoundInfo documentInfo;
        try {
            //commands 125
            FiscalResponse resp = this.mBluecash.command125Variant0Version0(String.valueOf(docNum), String.valueOf(docType.ordinal()));
            // The returned type code is mapped through DocTypeInEJ.values(), so this relies on the
            // enum order matching the device's codes.
            documentInfo = new DocumentFoundInfo( resp.getInt("docNumber"), resp.getInt("recNumber"),resp.get("date"),
                    DocTypeInEJ.values()[resp.getInt("type")], resp.getInt("znumber"));
        } catch (FiscalException fex) {
            if ((fex.getErrorCode() != -105000) && (fex.getErrorCode() != -100003) ) {
                throw fex;
            }
            documentInfo = null;
        }
        return documentInfo;
    }

    /**
     * Same as SetDocumentToRead, but selects by a range of UNP values through
     * command125Variant5Version0; returns null on either stop code.
     */
    public DocumentFoundInfo SetDocumentsToReadCSV(String UNPFromDoc, String UNPToDoc)
            throws IOException, FiscalException
    {
        //#125
        DocumentFoundInfo documentInfo;
        try {
            FiscalResponse resp = this.mBluecash.command125Variant5Version0(UNPFromDoc, UNPToDoc);
            documentInfo = new DocumentFoundInfo( resp.getInt("docNumber"), resp.getInt("recNumber"),resp.get("date"),
                    DocTypeInEJ.values()[resp.getInt("type")], resp.getInt("znumber"));
        } catch (FiscalException fex) {
            if ((fex.getErrorCode() != -105000) && (fex.getErrorCode() != -100003) ) {
                throw fex;
            }
            documentInfo = null;
        }
        return documentInfo;
    }

    /**
     * Fetches one Base64-encoded binary structure per call with command125Variant2Version0 and
     * appends the text rendering of each. Leaves the loop by break on a stop code, so user_break
     * is left unchanged on exit.
     */
    private String readEjData()
            throws IOException, FiscalException
    {
        String result="";
        FiscalResponse resp;
        byte[] ejData;
        resp = new FiscalResponse(0);
        while (!this.user_break)
        {
            try {
                resp = this.mBluecash.command125Variant2Version0("","");
                // Android's Base64.decode throws IllegalArgumentException on malformed input, and
                // that exception is not caught here.
                ejData= Base64.decode(resp.get("Data"),Base64.DEFAULT);
                result=result + parseEJ_StructData(ejData);
            } catch (FiscalException fex) {
                if ((fex.getErrorCode() != -105000) && (fex.getErrorCode() != -100003) ) {
                    throw fex;
                }
                break;
            }
        }
        return result;
    }

    /**
     * The first byte of every structure is its class tag; an empty buffer would throw
     * ArrayIndexOutOfBoundsException.
     */
    private tagRClass getStructureType(byte[] buffer)
    {
        return tagRClass.getById(buffer[0]);
    }

    /**
     * Renders one structure as labelled lines, each label followed by a tab, the value and blank
     * lines. Tags not listed below fall to default and produce an empty string, so such structures
     * add nothing to the output.
     */
    private String parseEJ_StructData(byte[] structBuffer)
            throws IOException
    {
        String outText="";

        // If getById returns null for a tag, switching on it throws NullPointerException rather
        // than reaching default.
        switch (getStructureType(structBuffer))
        {
            case PLUSELL:
            case DPxSELL:
            case VD_PLUSELL:
            case VD_DPxSELL:
                // The typed view is built from the whole buffer, tag byte included; this method
                // only formats its fields.
                tagRCMDsell sellData = new tagRCMDsell(structBuffer);
                outText=outText+"Sell:\t\n\n";
                // Flag and code fields are cast to int so they print as numbers.
                outText=outText+"Флаг за void операция:\t"+ (int) sellData.cancel + "\n\n";
                outText=outText+"PLU номер:\t"+(int) sellData.fMyPluDB+"\n\n";
                outText=outText+"Данъчна група:\t"+(int) sellData.vat+"\n\n";
                outText=outText+"Единична цена:\t"+sellData.prc+"\n\n";
                outText=outText+"Сума:\t"+sellData.suma+"\n\n";
                outText=outText+"Номенклатурен код:\t"+sellData.icode+"\n\n";
                outText=outText+"Баркод:\t"+sellData.bcode+"\n\n";
                outText=outText+"Продадено количество:\t"+sellData.qty+"\n\n";
                // Text fields are cp1251 byte arrays; trim() drops leading and trailing spaces and
                // NUL padding, since String.trim removes every character at or below U+0020.
                outText=outText+"Име:\t"+new String(sellData.name, "cp1251").trim()+"\n\n";
                outText=outText+"Тип отстъпка/надбавка:\t"+sellData.typeIncDec+"\n\n";
                outText=outText+"Процент или стойност:\t"+sellData.sIncDec+"\n\n";
                outText=outText+"Номер на департамент:\t"+(int) sellData.dep+"\n\n";
                outText=outText+"Номер на стокова група:\t"+(int) sellData.grp+"\n\n";
                outText=outText+"Мерна единица:\t"+(int) sellData.unit+"\n\n";
                outText=outText+"Сторно:\t"+(int) sellData.fVDstorno+"\n\n";
                outText=outText+"\n\n";
                break;
            case TEXT_LINE:
                tagRCMDtextline textLineData = new tagRCMDtextline(structBuffer);
                outText=outText+"Text line:\t\n\n";
                outText=outText+"Текст:\t"+ new String(textLineData.text, "cp1251").trim() + "\n\n\n\n";
                break;
            case CARGO:
                tagRCMDCargo cargoData = new tagRCMDCargo(structBuffer);
                outText=outText+"Cargo:\t\n\n";
                outText=outText+"Товарителница:\t"+new String(cargoData.tovaritelnica, "cp1251").trim()+ "\n\n\n\n";
                break;
            case INVOICE:
                tagRCMDInvoice invoiceData = new tagRCMDInvoice(structBuffer);
                outText=outText+"Invoice:\t\n\n";
                outText=outText+"Номер на фактура:\t"+ invoiceData.invoiceNumber+"\n\n\n\n";
                break;
            case ABONAT:
                tagRCMDAbonat abonatData = new tagRCMDAbonat(structBuffer);
                outText=outText+"Abonat:\t\n\n";
                outText=outText+"Абонатен номер:\t"+new String(abonatData.AbonatNomer, "cp1251").trim()+"\n\n";
                outText=outText+"Абонатна карта:\t"+new String(abonatData.AbonatKarta, "cp1251").trim()+"\n\n\n\n";
                break;
            case PAYMENT:
                tagRCMDpay payData = new tagRCMDpay(structBuffer);
                outText=outText+"Payment:\t\n\n";
                outText=outText+"Подтип:\t"+payData.subtype+"\n\n";
                // Currency names are not trimmed: NUL bytes become spaces, so the bytes "ABC"
                // followed by two NULs print as "ABC" plus two spaces.
                outText=outText+"Име на валута:\t"+ new String(payData.name_currency, "cp1251").replace('\0', ' ') + "\n\n";
                outText=outText+"Въведена сума:\t"+payData.sInput+"\n\n";
                outText=outText+"Ресто:\t"+payData.sResto+"\n\n";
                outText=outText+"Ресто в алтернативна валута:\t"+payData.sRestoForeign+"\n\n";
                outText=outText+"Сума подадена от клиента в алт.валута:\t"+payData.sPYN+"\n\n";
                outText=outText+"Сума преизчислена в осн.валута"+payData.sPYosnov+"\n\n";
                outText=outText+"Сума преизчислена според курса:\t"+payData.sTLneosn+"\n\n";
                outText=outText+"RRN (Уникален номер на транзакция):\t"+new String(payData.RRN, "cp1251").trim()+"\n\n";
                outText=outText+"Курс на основна -> алт.валута:\t"+payData.sExchRate+"\n\n";
                outText=outText+"Име на плащането:\t"+ new String(payData.pay_name, "cp1251").trim() + " \n\n\n\n";
                break;
            case RA_PO:
                tagRCMDrapo rapoData = new tagRCMDrapo(structBuffer);
                outText=outText+"Rapo:\t\n\n";
                outText=outText+"Подтип:\t"+ rapoData.subtype + "\n\n";
                outText=outText+"Име на валута:\t"+ new String(rapoData.name_currency, "cp1251").replace('\0', ' ') + "\n\n";
                outText=outText+"Въведена сума:\t"+rapoData.sInput+"\n\n";
                outText=outText+"Курс на основна -> алт.валута:\t"+rapoData.sExchRate+"\n\n\n\n";
                break;
            case OPEN_BON:
                tagRCMDopen openData = new tagRCMDopen(structBuffer);
                outText=outText+"Open receipt:\t\n\n";
                outText=outText+"Подтип:\t"+ openData.subtype + "\n\n";
                outText=outText+"Номер на оператор:\t"+(int) openData.nClerk+"\n\n";
                outText=outText+"Тип сторно:\t"+ (int) openData.stornoType + "\n\n";
                outText=outText+"Позиция на десетичната точка:\t"+(int) openData.dec_point+"\n\n";
                outText=outText+"Номер на фактура, към която е сторното:\t"+ openData.nInvoice + "\n\n";
                outText=outText+"Номер на фактура, по която е сторното:\t"+openData.nInvoiceStorno+"\n\n";
                outText=outText+"Номер на бона, по който е сторното:\t"+openData.strNumberDoc+"\n\n";
                outText=outText+"Дата и час:\t"+ StructuredInfoRegister.DateToString(openData.bonDateTime) + "\n\n";
                outText=outText+"Дата и час на сторното:\t"+ StructuredInfoRegister.DateToString(openData.strDateTime) + "\n\n";
                outText=outText+"Карта на плащанията:\t";
                // Each remap entry prints as a number followed by a space, leaving a trailing
                // space after the last entry.
                for(int i=0;i<openData.paymentRemap.length;i++){
                    outText=outText+(int) openData.paymentRemap[i]+" ";
                }
                outText=outText+"\n\n";
                outText=outText+"Номер на фискалната памет на бона:\t"+ new String(openData.strFMnumber, "cp1251").trim() + "\n\n";
                // nSale is decoded here with the platform default charset, while
                // parseRecStructures decodes the same field as cp1251.
                outText=outText+"Уникален номер на продажба:\t"+ new String(openData.nSale).trim() + "\n\n\n\n";
                break;
            case OTS_NDB:
            case VD_OTS_NDB:
                tagRCMDperc percData = new tagRCMDperc(structBuffer);
                outText=outText+"Discount/Surcharge:\t\n\n";
                outText=outText+"Подтип:\t"+ percData.subtype + "\n\n";
                outText=outText+"Флаг за void операция:\t"+(int) percData.cancel+"\n\n";
                outText=outText+"Флаг за операция над STL:\t"+ (int) percData.flagSTL + "\n\n";
                outText=outText+"Данъчна група:\t"+percData.nVAT+"\n\n";
                outText=outText+"Департамент:\t"+ (int) percData.dep + "\n\n";
                outText=outText+"Номер на стокова група:\t"+(int) percData.grp+"\n\n";
                outText=outText+"Сума на транзакцията:\t"+ percData.sSuma + "\n\n";
                outText=outText+"Обща сума по дан. групи преди %STL:\t"+percData.sSTL+"\n\n";
                // The sBRUT values are joined with a space after each one; an array {100, 250}
                // prints as "100 250 ".
                String brutText = "";
                long[] data = percData.sBRUT;
                int j = data.length;
                for (int i = 0; i < j; i++) {
                    long element = data[i];
                    brutText=brutText + element + " ";
                }
                outText=outText+"Сума бруто:\t"+ brutText + "\n\n";
                outText=outText+"Стойност на отстъпка/надбавка:\t"+(int) percData.percIncDec+"\n\n";
                outText=outText+"Сторно:\t"+ (int) percData.fVDstorno + "\n\n\n\n";
                break;
            case ALL_VOID:
                tagRCMDallvoid allvoidData = new tagRCMDallvoid(structBuffer);
                outText=outText+"All void:\t\n\n";
                outText=outText+"Обща сума:\t" + allvoidData.sTL + "\n\n";
                outText=outText+"Брутна сума:\t"+allvoidData.sBRUT+"\n\n";
                break;
            case ADD_INFO:
                tagRCMDAddInfo addInfoData = new tagRCMDAddInfo(structBuffer);
                outText=outText+"Additional information:\t\n\n";
                outText=outText+"Бонус:\t" +  new String(addInfoData.bonus, "cp1251").trim()+ "\n\n";
                outText=outText+"Име:\t" + new String(addInfoData.name, "cp1251").trim() + "\n\n";
                outText=outText+"Брой данъчни групи:\t" + new String(addInfoData.TaxN, "cp1251").trim() + "\n\n";
                outText=outText+"Тип данъчни групи:\t" + (int) addInfoData.typeTaxN + "\n\n";
                outText=outText+"Име на получател:\t" + new String(addInfoData.RECname, "cp1251").trim() + "\n\n";
                outText=outText+"Брой данъчни групи:\t" + new String(addInfoData.VATN, "cp1251").trim() + "\n\n\n\n";
                break;
            case BARCODE_LINE:
                tagRCMDBarcodeLine barcodeLineData = new tagRCMDBarcodeLine(structBuffer);
                outText=outText+"Barcode line:\t\n\n";
                outText=outText+"Подтип:\t"+barcodeLineData.subtype+"\n\n";
                // base64Text is shown as it is, not decoded, and converted with the platform
                // default charset.
                outText=outText+"Текст base64 формат:\t"+new String(barcodeLineData.base64Text)+"\n\n\n\n";
                break;
            case CLOSE_BON:
                tagRCMDClose closeBonData = new tagRCMDClose(structBuffer);
                outText=outText+"Close receipt:\t\n\n";
                outText=outText+ "Подтип:\t" + closeBonData.subtype + "\n\n";
                outText=outText+ "Тип лична информация:\t" + (int) closeBonData.ClientEikType + "\n\n";
                outText=outText+ "Номер на фактура:\t" + closeBonData.nInvoice + "\n\n";
                outText=outText+"Дата и час:\t"+ StructuredInfoRegister.DateToString(closeBonData.bonDateTime) + "\n\n";
                // clientEIK and IDnumber are converted with the platform default charset, here and
                // in parseRecStructures alike.
                outText=outText+ "Лична клиентска информация:\t" + new String(closeBonData.clientEIK).trim() + "\n\n";
                outText=outText+ "Идентификационен номер:\t" + new String(closeBonData.IDnumber).trim() + "\n\n\n\n";
                break;
            case BEGPAY:
                tagRCMDtotal totalData = new tagRCMDtotal(structBuffer);
                outText=outText+"Total:\t\n\n";
                outText=outText+ "Име на валута:\t" + new String(totalData.name_currency, "cp1251").replace('\0', ' ') + "\n\n";
                outText=outText+"Обща сума:\t" + totalData.sSTL + "\n\n";
                // Built the same way as the discount block's sBRUT text, with a trailing space
                // after the last value.
                String brutTotal = "";
                long[] data1 = totalData.sBRUT;
                int j1 = data1.length;
                for (int i1 = 0; i1 < j1; i1++) {
                    long element = data1[i1];
                    brutTotal=brutTotal+element + " ";
                }
                outText = outText + "Брутна сума:\t" + brutTotal + "\n\n";
                outText=outText+"Курс на основна -> алт.валута:\t"+totalData.sExchRate+"\n\n\n\n";
                break;
            default:
                break;
        }

        return outText;
    }



    /**
     * Returns a summary only when selection succeeds and the device reports exactly docNum;
     * searching all_types, a request for 120 answered with header number 121 returns null, as does
     * a selection that hits a stop code.
     */
    public FiscalRecInfo ReadReceiptInfoFromEJ(int docNum)throws IOException, FiscalException
    {
        DocumentFoundInfo searchedDoc;

        searchedDoc = SetDocumentToRead(docNum, DocTypeInEJ.all_types);

        if(searchedDoc==null){
            return null;
        }
        else if(searchedDoc.getDocNumber()==docNum){
            return readReceiptStructures();
        }
        else{
            return null;
        }
    }

    /**
     * Walks every structure of the selected document into one FiscalRecInfo. A structure type that
     * appears more than once overwrites earlier values, so the last OPEN_BON or CLOSE_BON wins. If
     * the first read already stops, the defaults from the FiscalRecInfo constructor are returned.
     * Leaves user_break unchanged on exit.
     */
    private FiscalRecInfo readReceiptStructures()
            throws IOException, FiscalException
    {
        FiscalRecInfo result;
        FiscalResponse resp;
        byte[] ejData;
        result=new FiscalRecInfo();
        while (!this.user_break)
        {
            try {
                resp = this.mBluecash.command125Variant2Version0("","");
                ejData= Base64.decode(resp.get("Data"),Base64.DEFAULT);
                parseRecStructures(ejData,result);
            } catch (FiscalException fex) {
                if ((fex.getErrorCode() != -105000) && (fex.getErrorCode() != -100003) ) {
                    throw fex;
                }
                break;
            }
        }
        return result;
    }

    /**
     * Only ALL_VOID, CLOSE_BON and OPEN_BON change docInfo; all other tags are ignored, and
     * ALL_VOID can only set its flag to true, never back to false.
     */
    private void parseRecStructures(byte[] structBuffer, FiscalRecInfo docInfo)
            throws UnsupportedEncodingException
    {
        switch (getStructureType(structBuffer))
        {
            case ALL_VOID:
                docInfo.setAllVoid(true);
                break;
            case CLOSE_BON:
                tagRCMDClose closeBonData = new tagRCMDClose(structBuffer);
                docInfo.subType = closeBonData.subtype;
                // Derived from the close subtype, so invoice stays false until a CLOSE_BON
                // structure arrives.
                docInfo.invoice = (closeBonData.subtype == tagRSubClassOpen.INVOICE);
                docInfo.clientEIK = new String(closeBonData.clientEIK).trim();
                docInfo.dateTime=StructuredInfoRegister.DateToString(closeBonData.bonDateTime);
                docInfo.IDNumber=new String(closeBonData.IDnumber).trim();
                break;
            case OPEN_BON:
                tagRCMDopen openData = new tagRCMDopen(structBuffer);
                docInfo.operator = openData.nClerk;
                docInfo.invoiceNumber = openData.nInvoice;
                // Derived from the open subtype alone; a later OPEN_BON overwrites it.
                docInfo.other = (openData.subtype == tagRSubClassOpen.OTHER);
                docInfo.stornoOfDocNum = openData.strNumberDoc;
                // Not trimmed, unlike the other text fields, so any padding bytes in nSale remain
                // in docUNP.
                docInfo.docUNP = new String(openData.nSale, "cp1251");
                break;
            default:
                break;
        }
    }
}
