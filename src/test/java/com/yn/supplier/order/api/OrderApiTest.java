/*
 * Checks the order commands and the OrderItem value for routing, bean validation, equality,
 * derived amount, time ordering and Java serialization. The helpers turn each concern into a plain
 * value: target() gives the identifier Axon would route a command to, and refused() gives the set
 * of property paths that failed validation. item() builds a valid line that single tests then
 * break one field at a time. Most tests start from a valid object, assert that it passes, then
 * change one field and assert that only that field is reported.
 */
package com.yn.supplier.order.api;

import com.yn.supplier.order.api.command.OrderPaymentPaidCommand;
import com.yn.supplier.order.api.command.OrderReviewCommand;
import com.yn.supplier.order.api.command.OrderUpdateReviewsCommand;
import com.yn.supplier.order.api.value.GoodsSnapshot;
import com.yn.supplier.order.api.value.OrderItem;
import com.yn.supplier.order.api.value.SkuSnapshot;
import com.yn.supplier.order.api.value.SpuSnapshot;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.Validation;
import javax.validation.Validator;

import org.axonframework.commandhandling.AnnotationCommandTargetResolver;
import org.axonframework.commandhandling.GenericCommandMessage;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OrderApiTest {
    /**
     * Built once and shared by every test, since a validator factory is costly to create.
     */
    private static final Validator VALIDATOR = Validation.buildDefaultValidatorFactory().getValidator();

    /**
     * Uses the same annotation-based resolution the bus would apply, so the result is the field
     * marked as the aggregate identifier.
     */
    private static String target(Object command) {
        return new AnnotationCommandTargetResolver().resolveTarget(new GenericCommandMessage<>(command)).getIdentifier();
    }

    /**
     * Reduces violations to property paths so that assertions name the failing field without
     * depending on message text.
     */
    private static Set<String> refused(Object bean) {
        return VALIDATOR.validate(bean).stream().map(v -> v.getPropertyPath().toString()).collect(Collectors.toSet());
    }

    /**
     * Fixes spu-1 and a 12.50 price and sets all three snapshots, which makes serialization and
     * validation cover every snapshot type.
     */
    private static OrderItem item(String goodsId, String barcode, int quantity, boolean evaluated) {
        return new OrderItem(goodsId, "spu-1", barcode, quantity, new BigDecimal("12.50"), new GoodsSnapshot(),
                new SpuSnapshot(), new SkuSnapshot(), null, null, evaluated);
    }

    @Test
    public void paymentIsRoutedByOrderIdAndOnlyOrderIdIsRequired() {
        OrderPaymentPaidCommand command = new OrderPaymentPaidCommand();
        command.setId("payment-1");
        command.setOrderId("order-1");
        assertEquals("order-1", target(command));
        // Status, amount and currency stay unset yet raise no violation, so orderId is the only
        // constrained field here.
        assertEquals(Collections.emptySet(), refused(command));
        command.setOrderId(" ");
        // A whitespace-only value is refused, so the constraint rejects blank strings, not just
        // null or empty ones.
        assertEquals(Collections.singleton("orderId"), refused(command));
    }

    @Test
    public void reviewIsRoutedByIdAndNeedsIt() {
        OrderReviewCommand command = new OrderReviewCommand("order-2", 5, 4, 3);
        assertEquals("order-2", target(command));
        assertEquals(Collections.emptySet(), refused(command));
        command.setId("");
        assertEquals(Collections.singleton("id"), refused(command));
    }

    @Test
    public void updateReviewsIsRoutedByIdAndRefusesMissingParts() {
        OrderUpdateReviewsCommand command =
                new OrderUpdateReviewsCommand("order-3", Arrays.asList(item("g1", "b1", 1, true)), false);
        assertEquals("order-3", target(command));
        assertEquals(Collections.emptySet(), refused(command));
        // Each case breaks one part: a blank id, then an empty item list, then a null
        // goodsEvaluated flag.
        assertEquals(Collections.singleton("id"),
                refused(new OrderUpdateReviewsCommand(" ", command.getOrderItems(), false)));
        assertEquals(Collections.singleton("orderItems"),
                refused(new OrderUpdateReviewsCommand("order-3", Collections.emptyList(), false)));
        assertEquals(Collections.singleton("goodsEvaluated"),
                refused(new OrderUpdateReviewsCommand("order-3", command.getOrderItems(), null)));
    }

    @Test
    public void updateReviewsAreEqualWhenItemsMatchOnGoodsIdAndBarcode() {
        OrderUpdateReviewsCommand one = new OrderUpdateReviewsCommand("o", Arrays.asList(item("g1", "b1", 1, true)), true);
        OrderUpdateReviewsCommand two = new OrderUpdateReviewsCommand("o", Arrays.asList(item("g1", "b1", 7, false)), true);
        // Quantity and evaluated differ between the two commands, yet they are equal because their
        // items compare only on goodsId and barcode.
        assertEquals(one, two);
        assertEquals(one.hashCode(), two.hashCode());
        // Changing only the barcode from b1 to b2 makes the commands unequal.
        assertTrue(!one.equals(new OrderUpdateReviewsCommand("o", Arrays.asList(item("g1", "b2", 1, true)), true)));
    }

    @Test
    public void itemAmountIsSalePriceTimesQuantityWhateverWasSet() {
        OrderItem line = item("g1", "b1", 3, false);
        line.setAmount(BigDecimal.ONE);
        // The stored 1 is ignored and the getter recomputes 12.50 × 3 = 37.50, with scale 2 as
        // BigDecimal equality requires.
        assertEquals(new BigDecimal("37.50"), line.getAmount());
        line.setSalePrice(null);
        // With a null price, toString still completes and prints the null field.
        assertTrue(line.toString().contains("salePrice=null"));
    }

    @Test
    public void itemsAreEqualOnGoodsIdAndBarcodeAlone() {
        assertEquals(item("g1", "b1", 1, true), item("g1", "b1", 2, false));
        // Equal items must also hash alike so they behave as one element in hash-based
        // collections.
        assertEquals(item("g1", "b1", 1, true).hashCode(), item("g1", "b1", 2, false).hashCode());
        assertTrue(!item("g1", "b1", 1, true).equals(item("g2", "b1", 1, true)));
        assertTrue(!item("g1", "b1", 1, true).equals(item("g1", "b2", 1, true)));
    }

    @Test
    public void itemValidationRefusesEachMissingPart() {
        // This baseline item passes even with its two other trailing arguments null.
        assertEquals(Collections.emptySet(), refused(item("g1", "b1", 1, false)));
        OrderItem line = item(" ", "b1", 1, false);
        assertEquals(Collections.singleton("goodsId"), refused(line));
        line = item("g1", "b1", 1, false);
        line.setSpuCode("");
        assertEquals(Collections.singleton("spuCode"), refused(line));
        assertEquals(Collections.singleton("barcode"), refused(item("g1", " ", 1, false)));
        // Quantity 1 passes and 0 is refused.
        assertEquals(Collections.singleton("quantity"), refused(item("g1", "b1", 0, false)));
        line = item("g1", "b1", 1, false);
        line.setGoodsSnapshot(null);
        assertEquals(Collections.singleton("goodsSnapshot"), refused(line));
    }

    @Test
    public void createTimeDifferenceIsSignedMilliseconds() {
        OrderItem early = item("g1", "b1", 1, false);
        early.setCreateTime(new Date(1000));
        OrderItem late = item("g2", "b2", 1, false);
        late.setCreateTime(new Date(4000));
        // Receiver minus argument: 1000 − 4000 = −3000, and the reverse call gives +3000.
        assertEquals(-3000, early.createTimeDifference(late));
        assertEquals(3000, late.createTimeDifference(early));
        early.setCreateTime(new Date(1_761_955_200_000L));
        late.setCreateTime(new Date(1_765_929_600_000L));
        // These times are 3,974,400,000 ms apart, more than an int can hold, and only the signs
        // are asserted.
        assertTrue(early.createTimeDifference(late) < 0 && late.createTimeDifference(early) > 0);
    }

    @Test
    public void itemWithSnapshotsSurvivesSerialization() throws Exception {
        // The round trip needs every snapshot in the item to be Serializable.
        OrderItem line = item("g1", "b1", 2, true);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(line);
        }
        OrderItem back = (OrderItem) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(line, back);
        // Equality looks only at goodsId and barcode, so the derived amount is compared
        // separately.
        assertEquals(line.getAmount(), back.getAmount());
    }
}
