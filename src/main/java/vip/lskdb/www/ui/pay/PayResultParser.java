/*
 * Pulls resultStatus out of a raw pay result.
 */
package vip.lskdb.www.ui.pay;

/**
 * Reads the raw pay result "resultStatus={9000};memo={...};result={...}".
 */
public class PayResultParser {
    private String resultStatus;

    public PayResultParser(String rawResult) {
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus={") && part.endsWith("}")) {
                // For "resultStatus={9000}" the 14-char prefix and last brace are cut, leaving
                // "9000"; with no such part the value stays null.
                resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
