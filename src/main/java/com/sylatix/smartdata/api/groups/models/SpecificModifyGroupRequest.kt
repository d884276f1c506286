/*
 * Gives each group change a named request type that builds one ModifyGroupRequestApiModel body
 * with a fixed operation and path. Callers pick a subclass, pass the expense guid, name or
 * description, and read the result from realBody. Equality, hashing and printing all go through
 * that body.
 */
package com.sylatix.smartdata.api.groups.models

import com.sylatix.smartdata.api.groups.models.ModifyGroupRequestApiModel.ExpenseGuidValue
import com.sylatix.smartdata.api.groups.models.ModifyGroupRequestApiModel.ExpenseGuidValue.Value
import com.sylatix.smartdata.api.groups.models.ModifyGroupRequestApiModel.NoValue
import com.sylatix.smartdata.api.groups.models.ModifyGroupRequestApiModel.StringValue

/**
 * The private constructor lets only the nested classes below extend this type, so every body comes
 * from one of the four fixed shapes.
 */
sealed class SpecificModifyGroupRequest private constructor(
        val realBody: ModifyGroupRequestApiModel,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes keeps instances of different subclasses apart. Within one
        // subclass, equality rests on realBody's own equals.
        if (javaClass != other?.javaClass) return false
        other as SpecificModifyGroupRequest
        return realBody == other.realBody
    }

    override fun hashCode(): Int = realBody.hashCode()

    /**
     * Prints the subclass name, for example SetGroupName(realBody=...), rather than the sealed
     * parent name.
     */
    override fun toString(): String = "${this::class.simpleName}(realBody=$realBody)"

    /**
     * Sends the guid inside the value object and appends to the path "/expenses/-", so the path
     * itself carries no guid.
     */
    internal class AddExpenseToGroup(expenseGuid: String) : SpecificModifyGroupRequest(
            realBody = ExpenseGuidValue(
                    operation = "add",
                    path = "/expenses/-",
                    value = Value(expenseGuid = expenseGuid)
            )
    )

    /**
     * The guid goes straight into the path with no value, so guid "abc" gives path
     * "/expenses/abc".
     */
    internal class RemoveExpenseFromGroup(expenseGuid: String) : SpecificModifyGroupRequest(
            realBody = NoValue(
                    operation = "remove",
                    path = "/expenses/$expenseGuid",
            )
    )

    /**
     * Name and description both use the same replace shape and differ only in path.
     */
    internal class SetGroupName(name: String) : SpecificModifyGroupRequest(
            realBody = StringValue(
                    operation = "replace",
                    path = "/name",
                    value = name
            )
       )

    internal class SetGroupDescription(description: String) : SpecificModifyGroupRequest(
            realBody = StringValue(
                    operation = "replace",
                    path = "/description",
                    value = description
            )
    )
}
