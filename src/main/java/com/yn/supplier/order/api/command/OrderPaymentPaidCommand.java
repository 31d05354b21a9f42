/*
 * Carries the result of a payment to one order: Axon routes it to the aggregate whose identifier
 * equals orderId, and all other fields are plain data with no constraints, so any of them may be
 * null. Lombok generates accessors, equals, hashCode and both constructors, the all-args one
 * taking values in field order.
 */
package com.yn.supplier.order.api.command;

import com.yn.supplier.payment.api.value.PaymentStatus;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.axonframework.commandhandling.TargetAggregateIdentifier;
import org.hibernate.validator.constraints.NotBlank;

@ApiModel(description = "Order支付命令")
@Data
@AllArgsConstructor
@NoArgsConstructor
public class OrderPaymentPaidCommand {
    /**
     * This id belongs to the payment, not to the order; routing uses orderId.
     */
    private String id;
    private String sn;
    private String externalId;
    private PaymentStatus status;
    private String payMethod;
    private String payBridge;
    /**
     * No sign, scale or currency match is checked on the money fields.
     */
    private BigDecimal amount;
    private BigDecimal fee;
    private BigDecimal externalFee;
    private String currency;
    @ApiModelProperty(value = "orderId", required = true)
    @NotBlank
    @TargetAggregateIdentifier
    private String orderId;
    private String subjectId;
    private String subjectTitle;
    private String subjectUrl;
    private String subjectDescription;
    private String payerId;
    private String payerName;
    private String payerIp;
    private String payerMsg;
    private String payerExternalId;
    private String payeeId;
    private String payeeName;
    private String payeeIp;
    private String payeeMsg;
    private String payeeExternalId;
    private String description;
    private String remark;
    private String operatorId;
    private String operatorName;
    private String operatorIp;
}
