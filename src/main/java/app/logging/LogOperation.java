/*
 * Names the operation an error log entry belongs to. Each constant carries the string that
 * getOperationName returns for it.
 */
package app.logging;

public enum LogOperation {
    /**
     * The reported name differs from the constant name here, so getOperationName returns
     * "GetExpenseList" for this constant.
     */
    GetTransactionsList("GetExpenseList"),
    GetTransactionDetails("GetTransactionDetails"),
    SaveTransaction("SaveTransaction"),
    SubmitTransaction("SubmitTransaction"),
    DeleteTransaction("DeleteTransaction"),
    BulkEdit("BulkEdit"),
    None("None");
    
    private final String operationName;

    private LogOperation(String operationName) {
        this.operationName = operationName;
    }

    public String getOperationName() {
        return operationName;
    }
}
