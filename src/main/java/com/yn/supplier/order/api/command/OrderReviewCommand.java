/*
 * Carries three integer ratings for one order; Axon routes it to the aggregate whose identifier
 * equals id. All four fields are required, and Lombok supplies accessors and constructors whose
 * arguments follow field order.
 */
package com.yn.supplier.order.api.command;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.axonframework.commandhandling.TargetAggregateIdentifier;
import org.hibernate.validator.constraints.NotBlank;

@ApiModel(description = "Order更新命令")
@Data
@AllArgsConstructor
@NoArgsConstructor
public class OrderReviewCommand {
    /**
     * Here the routing key is id itself, unlike the payment command, which routes on orderId.
     */
    @ApiModelProperty(value = "id", required = true)
    @NotBlank
    @TargetAggregateIdentifier
    private String id;
    /**
     * A missing rating is refused, but no range is checked here.
     */
    @ApiModelProperty(value = "送货速度", required = true)
    @NotNull
    private Integer delivery_speed;
    @ApiModelProperty(value = "商家服务", required = true)
    @NotNull
    private Integer merchant_service;
    @ApiModelProperty(value = "快递包装", required = true)
    @NotNull
    private Integer express_package;

}
