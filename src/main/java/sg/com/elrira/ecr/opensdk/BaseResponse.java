/*
 * Has no setters and no constructor; every getter returns null until something outside this class
 * fills its field.
 */
package sg.com.elrira.ecr.opensdk;

/**
 * The transaction result read from the JSON the payment app returns (extra "Response").
 */
public class BaseResponse {
  private String transaction_type;
  private String transaction_amount;
  private String command_identifier;
  private String retrieval_reference_number;

  public String getTransaction_type() {
    return transaction_type;
  }

  public String getTransaction_amount() {
    return transaction_amount;
  }

  public String getCommand_identifier() {
    return command_identifier;
  }

  public String getRetrieval_reference_number() {
    return retrieval_reference_number;
  }
}
