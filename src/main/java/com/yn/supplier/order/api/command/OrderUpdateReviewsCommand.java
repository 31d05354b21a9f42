/*
 * Carries a request to update an order's reviews: the order id, that order's items, and a flag
 * saying whether every item has been evaluated. Axon uses the id field, marked as the target
 * aggregate identifier, to route the command to the order aggregate it names. The validation
 * annotations require a non-blank id, a non-empty item list and a non-null flag, but they take
 * effect only when a validator checks the object. Fields are filled either by the all-arguments
 * constructor or by the no-argument constructor followed by the setters.
 */
package com.yn.supplier.order.api.command;

import com.yn.supplier.order.api.value.OrderItem;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.NotNull;

import org.axonframework.commandhandling.TargetAggregateIdentifier;
import org.hibernate.validator.constraints.NotBlank;
import org.hibernate.validator.constraints.NotEmpty;

@ApiModel(description = "Order更新命令")
public class OrderUpdateReviewsCommand {
    @ApiModelProperty(value = "id", required = true)
    @NotBlank
    @TargetAggregateIdentifier
    private String id;
    @ApiModelProperty(value = "订单项", required = true)
    @NotEmpty
    private List<OrderItem> orderItems;
    @ApiModelProperty(value = "是否全部商品评价完成", required = true)
    @NotNull
    private Boolean goodsEvaluated;

    public String getId() {
        return id;
    }

    public List<OrderItem> getOrderItems() {
        return orderItems;
    }

    public Boolean getGoodsEvaluated() {
        return goodsEvaluated;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderItems(List<OrderItem> orderItems) {
        this.orderItems = orderItems;
    }

    public void setGoodsEvaluated(Boolean goodsEvaluated) {
        this.goodsEvaluated = goodsEvaluated;
    }

    /**
     * Compares id, item list and flag in that order, with null-safe checks. The list comparison
     * uses List.equals, which pairs items by position and calls OrderItem.equals on each pair.
     * Items that differ only in quantity, price or evaluated state therefore still match. canEqual
     * lets a subclass refuse equality from either side.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof OrderUpdateReviewsCommand)) return false;
        final OrderUpdateReviewsCommand other = (OrderUpdateReviewsCommand) o;
        if (!other.canEqual(this)) return false;
        final Object thisId = this.getId();
        final Object otherId = other.getId();
        if (thisId == null ? otherId != null : !thisId.equals(otherId)) return false;
        final Object thisOrderItems = this.getOrderItems();
        final Object otherOrderItems = other.getOrderItems();
        if (thisOrderItems == null ? otherOrderItems != null : !thisOrderItems.equals(otherOrderItems))
            return false;
        final Object thisGoodsEvaluated = this.getGoodsEvaluated();
        final Object otherGoodsEvaluated = other.getGoodsEvaluated();
        if (thisGoodsEvaluated == null ? otherGoodsEvaluated != null : !thisGoodsEvaluated.equals(otherGoodsEvaluated))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof OrderUpdateReviewsCommand;
    }

    @Override
    public int hashCode() {
        // Folds each field in with multiplier 59 and uses 43 for a null field. With all three
        // fields null the result is ((1*59+43)*59+43)*59+43 = 357642. It reads the same three
        // fields as equals, so the two stay consistent.
        final int PRIME = 59;
        int result = 1;
        final Object id = this.getId();
        result = result * PRIME + (id == null ? 43 : id.hashCode());
        final Object orderItems = this.getOrderItems();
        result = result * PRIME + (orderItems == null ? 43 : orderItems.hashCode());
        final Object goodsEvaluated = this.getGoodsEvaluated();
        result = result * PRIME + (goodsEvaluated == null ? 43 : goodsEvaluated.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints the list through its own toString, which calls OrderItem.toString on each item,
        // so printing the command can throw in the same cases that printing an item does.
        return "OrderUpdateReviewsCommand(id=" + this.getId() + ", orderItems=" + this.getOrderItems() + ", goodsEvaluated=" + this.getGoodsEvaluated() + ")";
    }

    public OrderUpdateReviewsCommand() {
    }

    /**
     * Stores the given list reference as is, with no checks, so the validation rules hold only
     * after a validator has run.
     */
    public OrderUpdateReviewsCommand(String id, List<OrderItem> orderItems, Boolean goodsEvaluated) {
        this.id = id;
        this.orderItems = orderItems;
        this.goodsEvaluated = goodsEvaluated;
    }
}
