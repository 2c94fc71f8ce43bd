package net.valnovio.digitalpaylib;

/**
 * The ECR transaction result handed to MainActivity.displayEcrResult. Nothing reads its contents
 * (the dialog shows no details), so it carries none.
 */
public class ECRResponseModel {
}
