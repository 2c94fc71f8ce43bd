/*
 * Holds the target activity and the transaction fields of one request; every field starts null and
 * is filled through its setter.
 */
package sg.com.elrira.ecr.opensdk;

/**
 * The transaction request sent as JSON (extra "Request") to the payment app's activity.
 */
public class BaseRequest {
  private String PACKAGE_NAME;
  private String CLASS_NAME;
  /**
   * All transaction values, the amount included, are kept as strings with no parsing or checking
   * here.
   */
  private String transaction_type;
  private String transaction_amount;
  private String command_identifier;
  private String retrieval_reference_number;

  /**
   * Only the target package and class can be read back; the transaction fields have setters alone.
   */
  public String getPACKAGE_NAME() {
    return PACKAGE_NAME;
  }

  public void setPACKAGE_NAME(String PACKAGE_NAME) {
    this.PACKAGE_NAME = PACKAGE_NAME;
  }

  public String getCLASS_NAME() {
    return CLASS_NAME;
  }

  public void setCLASS_NAME(String CLASS_NAME) {
    this.CLASS_NAME = CLASS_NAME;
  }

  public void setTransaction_type(String transaction_type) {
    this.transaction_type = transaction_type;
  }

  public void setTransaction_amount(String transaction_amount) {
    this.transaction_amount = transaction_amount;
  }

  public void setCommand_identifier(String command_identifier) {
    this.command_identifier = command_identifier;
  }

  public void setRetrieval_reference_number(String retrieval_reference_number) {
    this.retrieval_reference_number = retrieval_reference_number;
  }
}
