/*
 * Shows how a caller dispatches the three order commands through an Axon command bus that
 * validates each payload before delivery. Each command type is subscribed to a handler that only
 * prints the payload and the target order, resolved from the command's annotated identifier. The
 * run sends a payment, a review and a review update for one order. It then sends a review with a
 * blank id, which validation refuses so no handler sees it.
 */
package com.yn.supplier.order.api;

import com.yn.supplier.order.api.command.OrderPaymentPaidCommand;
import com.yn.supplier.order.api.command.OrderReviewCommand;
import com.yn.supplier.order.api.command.OrderUpdateReviewsCommand;
import com.yn.supplier.order.api.value.GoodsSnapshot;
import com.yn.supplier.order.api.value.OrderItem;
import com.yn.supplier.payment.api.value.PaymentStatus;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import org.axonframework.commandhandling.AnnotationCommandTargetResolver;
import org.axonframework.commandhandling.SimpleCommandBus;
import org.axonframework.commandhandling.gateway.CommandGateway;
import org.axonframework.commandhandling.gateway.DefaultCommandGateway;
import org.axonframework.messaging.interceptors.BeanValidationInterceptor;
import org.axonframework.messaging.interceptors.JSR303ViolationException;

/**
 * An example caller, not a test: does the order service's part of dispatching the three commands.
 */
public class OrderApiExample {
    public static void main(String[] args) {
        SimpleCommandBus commandBus = new SimpleCommandBus();
        // Registered before any send so that each command is checked against its bean constraints
        // before it reaches a handler.
        commandBus.registerDispatchInterceptor(new BeanValidationInterceptor<>());
        CommandGateway gateway = new DefaultCommandGateway(commandBus);
        AnnotationCommandTargetResolver targetResolver = new AnnotationCommandTargetResolver();
        for (Class<?> type : Arrays.asList(OrderPaymentPaidCommand.class, OrderReviewCommand.class,
                OrderUpdateReviewsCommand.class)) {
            // Subscriptions are keyed by the class name, which is the default command name the
            // gateway dispatches under.
            commandBus.subscribe(type.getName(), message -> {
                System.out.println("to order " + targetResolver.resolveTarget(message).getIdentifier() + ": "
                        + message.getPayload());
                // The handler only prints, so sendAndWait gets a null result.
                return null;
            });
        }

        OrderPaymentPaidCommand payment = new OrderPaymentPaidCommand();
        payment.setId("payment-1");
        payment.setOrderId("order-1");
        payment.setStatus(PaymentStatus.PAID);
        payment.setAmount(new BigDecimal("62.50"));
        payment.setCurrency("CNY");
        gateway.sendAndWait(payment);
        gateway.sendAndWait(new OrderReviewCommand("order-1", 5, 4, 5));

        // Line amounts come from price times quantity: 3 × 12.50 = 37.50 and 1 × 25.00 = 25.00,
        // which sum to the 62.50 carried by the payment above.
        List<OrderItem> lines = Arrays.asList(
                new OrderItem("goods-1", "spu-1", "690001", 3, new BigDecimal("12.50"), new GoodsSnapshot(), null, null, null, null, true),
                new OrderItem("goods-2", "spu-2", "690002", 1, new BigDecimal("25.00"), new GoodsSnapshot(), null, null, null, null, true));
        for (OrderItem line : lines) {
            System.out.println("line " + line.getGoodsId() + " amount " + line.getAmount());
        }
        gateway.sendAndWait(new OrderUpdateReviewsCommand("order-1", lines, true));

        try {
            // A blank id fails validation, so the catch prints each violation and the handler is
            // never reached.
            gateway.sendAndWait(new OrderReviewCommand(" ", 5, 4, 5));
        } catch (JSR303ViolationException e) {
            e.getViolations().forEach(v -> System.out.println("refused: " + v.getPropertyPath() + " " + v.getMessage()));
        }
    }
}
