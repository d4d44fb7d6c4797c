/* Part of the backend replacement (see Backend): the ticketing endpoints. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

/*
 * Data (stubs/backend/data/tickets.json): ticket_settings (per event_id: the flags the ticket screen reads,
 * the service tax and fee percentages, the payment key and organizer), ticket_types (per event_id:
 * price, quantity limits, end of sale, whether a coupon applies, the registration form's formId),
 * ticket_coupons (code, ticket_id, percent off), ticket_forms (formId, its default fields and its
 * own fields) and ticket_orders, which the app's calls fill: one pending order per user and event
 * (quantities, coupons, buyer, attendee forms) until a payment for it is verified, or until a free
 * order's forms are saved; a confirmed order's buyer is kept as a member of the event's community
 * (home.json's home_members).
 */
final class TicketEndpoints {
    private TicketEndpoints() {
    }

    static void register(Backend backend) {
        // TicketingTypeAsync: the event's ticket types and settings; with a pending order, the
        // buyer saved on it, the quantities chosen and their amounts.
        backend.register("ticket_type", TicketEndpoints::ticketType);
        // TotalOnSpinnerAndCouponChangeAsync: the amounts for the chosen quantities and coupons;
        // an unknown coupon is refused.
        backend.register("generate_total", call -> {
            JsonObject answer = new JsonObject();
            JsonObject settings = settings(call);
            if (settings == null) {
                return failure("No tickets for this event");
            }
            String refused = refusal(call, settings, quantities(call), coupons(call), false);
            if (refused != null) {
                return failure(refused);
            }
            answer.addProperty("status", "Success");
            answer.add("amount", amounts(call, settings, quantities(call), coupons(call)));
            return answer;
        });
        // TicketProceedAsync: keeps the chosen quantities and coupons on the user's pending order;
        // form "1" when a chosen ticket has a registration form.
        backend.register("ticket_type_proceed", call -> {
            JsonObject settings = settings(call);
            if (settings == null) {
                return failure("No tickets for this event");
            }
            JsonObject quantities = quantities(call);
            JsonObject coupons = coupons(call);
            String refused = refusal(call, settings, quantities, coupons, true);
            if (refused != null) {
                return failure(refused);
            }
            JsonObject order = pendingOrder(call, true);
            order.add("quantities", quantities);
            order.add("coupons", coupons);
            order.remove("forms");
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "Success");
            answer.addProperty("form", hasForm(call, quantities) ? "1" : "0");
            return answer;
        });
        // TicketBuyerAsync: the buyer's details (each Base64) go on the pending order; step "3"
        // (attendee forms) when the order has forms, else step "4" (payment) with what it needs.
        backend.register("ticket_save_buyer_detail", call -> {
            JsonObject order = pendingOrder(call, false);
            if (order == null || !order.has("quantities")) {
                return failure("Please select ticket first");
            }
            JsonObject buyer = new JsonObject();
            for (String key : new String[]{"firstname", "lastname", "email", "phone"}) {
                String value = decoded(call.str(key));
                if (value.isEmpty()) {
                    return failure("Please fill in the buyer's " + key);
                }
                buyer.addProperty(key, value);
            }
            order.add("buyer", buyer);
            boolean forms = hasForm(call, order.getAsJsonObject("quantities"));
            JsonObject answer = forms ? new JsonObject() : payment(call, order);
            answer.addProperty("status", "Success");
            answer.addProperty("step", forms ? "3" : "4");
            return answer;
        });
        // RegistrationFormAsync (TicketingActivity): one entry a chosen ticket type that has a form, with its
        // quantity (one attendee form each), its form's default and own fields and the answers
        // saved so far; totalForm is the number of attendee forms.
        backend.register("registration_form", call -> {
            JsonObject order = pendingOrder(call, false);
            if (order == null || !order.has("quantities")) {
                return failure("Please select ticket first");
            }
            JsonArray data = new JsonArray();
            int totalForm = 0;
            for (Map.Entry<String, JsonElement> chosen : order.getAsJsonObject("quantities").entrySet()) {
                JsonObject type = call.store.find("ticket_types", "id", chosen.getKey());
                int quantity = chosen.getValue().getAsInt();
                JsonObject form = call.store.find("ticket_forms", "formId", type.get("formId").getAsString());
                if (form == null || quantity == 0) {
                    continue;
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("ticketId", chosen.getKey());
                entry.addProperty("formId", type.get("formId").getAsString());
                entry.addProperty("price", type.get("price").getAsString());
                entry.addProperty("name", type.get("name").getAsString());
                entry.addProperty("quantity", String.valueOf(quantity));
                JsonObject fields = new JsonObject();
                if (form.getAsJsonArray("fields").size() > 0) {
                    fields.add("fields", form.getAsJsonArray("fields"));
                }
                entry.add("form", fields);
                entry.addProperty("default", form.get("default").getAsString());
                entry.add("formData", savedAnswers(order, type.get("formId").getAsString()));
                data.add(entry);
                totalForm += quantity;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "Success");
            answer.addProperty("totalForm", String.valueOf(totalForm));
            answer.add("data", data);
            return answer;
        });
        // TicketRegistrationFormAsync (posted fields user, event, data, teamEmailArray; data is
        // Base64 of {"<formId>":[attendee, ...]}): every attendee form of the order must be there
        // with its default fields answered; then payment "1" with what the payment needs, or, for
        // a free order, the order is confirmed and its number given.
        backend.register("save_registration_form", call -> {
            JsonObject order = pendingOrder(call, call.str("user"), call.str("event"), false);
            if (order == null || !order.has("quantities")) {
                return failure("Please select ticket first");
            }
            JsonObject forms;
            try {
                forms = JsonParser.parseString(decoded(call.str("data"))).getAsJsonObject();
            } catch (RuntimeException e) {
                return failure("The forms could not be read");
            }
            String refused = formRefusal(call, order, forms);
            if (refused != null) {
                return failure(refused);
            }
            order.add("forms", forms);
            JsonObject answer = payment(call, order);
            answer.addProperty("status", "Success");
            if ("0".equals(answer.get("payment").getAsString())) {
                confirm(call, order, "");
                answer.addProperty("orderNo", order.get("orderNo").getAsString());
            }
            return answer;
        });
        // RazorPaySubmitAsync: the payment id (Base64) the checkout reported for the user's pending
        // order. No billing service is reached here: a payment counts as captured when the order is
        // complete (buyer, forms where needed), it is due, the organizer is the event's and the id
        // was not used for another order; the order is then confirmed.
        backend.register("razorpay_verification", call -> {
            JsonObject order = pendingOrder(call, false);
            String paymentId = decoded(call.str("unique_id"));
            JsonObject settings = settings(call);
            JsonObject answer = new JsonObject();
            if (order == null || settings == null || paymentId.isEmpty()) {
                return failure("No order to pay for");
            }
            boolean complete = order.has("buyer") && (order.has("forms") || !hasForm(call, order.getAsJsonObject("quantities")));
            boolean due = amount(amounts(call, settings, order.getAsJsonObject("quantities"), order.getAsJsonObject("coupons")), "total").signum() > 0;
            boolean organizer = settings.get("organizer_id").getAsString().equals(call.str("organizer_id"));
            boolean unused = call.store.find("ticket_orders", "payment_id", paymentId) == null;
            answer.addProperty("status", "Success");
            if (complete && due && organizer && unused) {
                String total = payment(call, order).get("total").getAsString();
                confirm(call, order, paymentId);
                answer.addProperty("captured", "1");
                answer.addProperty("orderNo", order.get("orderNo").getAsString());
                answer.addProperty("community", "1");
                answer.addProperty("total", total);
            } else {
                answer.addProperty("captured", "0");
            }
            return answer;
        });
    }

    private static Object ticketType(Call call) {
        JsonObject settings = settings(call);
        if (settings == null) {
            return failure("Ticketing is not open for this event");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "Success");
        JsonArray tickets = new JsonArray();
        for (JsonObject type : call.store.where("ticket_types", "event_id", call.str("event_id"))) {
            JsonObject ticket = type.deepCopy();
            ticket.remove("event_id");
            ticket.remove("formId");
            tickets.add(ticket);
        }
        answer.add("ticket", tickets);
        JsonObject shown = new JsonObject();
        for (String key : new String[]{"communitySkip", "isCommunityAccessCode", "isServiceTax", "isChooseOneTicketType", "isFees", "isDiscount", "serviceTax"}) {
            shown.add(key, settings.get(key));
        }
        answer.add("settings", shown);
        JsonObject order = pendingOrder(call, false);
        if (order != null && order.has("buyer")) {
            JsonObject buyer = order.getAsJsonObject("buyer").deepCopy();
            buyer.add("ticket_quantity", order.getAsJsonObject("quantities"));
            answer.add("buyer", buyer);
            answer.add("amount", amounts(call, settings, order.getAsJsonObject("quantities"), order.getAsJsonObject("coupons")));
        }
        return answer;
    }

    /** Why the chosen quantities and coupons can't be had, or null. */
    private static String refusal(Call call, JsonObject settings, JsonObject quantities, JsonObject coupons, boolean needOne) {
        int chosen = 0;
        for (Map.Entry<String, JsonElement> entry : quantities.entrySet()) {
            JsonObject type = call.store.find("ticket_types", "id", entry.getKey());
            if (type == null || !type.get("event_id").getAsString().equals(settings.get("event_id").getAsString())) {
                return "No such ticket";
            }
            int quantity;
            try {
                quantity = Integer.parseInt(entry.getValue().getAsString());
            } catch (NumberFormatException e) {
                return "Please choose a quantity for " + type.get("name").getAsString();
            }
            if (quantity < 0 || quantity > type.get("max").getAsInt()) {
                return "At most " + type.get("max").getAsString() + " of " + type.get("name").getAsString();
            }
            chosen += quantity;
        }
        if (needOne && chosen == 0) {
            return "Please select ticket first";
        }
        for (Map.Entry<String, JsonElement> entry : coupons.entrySet()) {
            String code = entry.getValue().getAsString().trim();
            if (!code.isEmpty() && coupon(call, entry.getKey(), code) == null) {
                return "Invalid coupon code " + code;
            }
        }
        return null;
    }

    /** sub, discount, tax, fees and total of the chosen quantities, as the settings charge them. */
    private static JsonObject amounts(Call call, JsonObject settings, JsonObject quantities, JsonObject coupons) {
        BigDecimal sub = BigDecimal.ZERO;
        BigDecimal discount = BigDecimal.ZERO;
        for (Map.Entry<String, JsonElement> entry : quantities.entrySet()) {
            JsonObject type = call.store.find("ticket_types", "id", entry.getKey());
            BigDecimal line = new BigDecimal(type.get("price").getAsString()).multiply(new BigDecimal(entry.getValue().getAsString()));
            sub = sub.add(line);
            JsonObject coupon = coupons.has(entry.getKey()) ? coupon(call, entry.getKey(), coupons.get(entry.getKey()).getAsString().trim()) : null;
            if (coupon != null) {
                discount = discount.add(line.multiply(new BigDecimal(coupon.get("percent").getAsString())).divide(BigDecimal.valueOf(100)));
            }
        }
        BigDecimal net = sub.subtract(discount);
        BigDecimal tax = "1".equals(settings.get("isServiceTax").getAsString())
                ? net.multiply(new BigDecimal(settings.get("serviceTax").getAsString())).divide(BigDecimal.valueOf(100)) : BigDecimal.ZERO;
        BigDecimal fees = "1".equals(settings.get("isFees").getAsString())
                ? net.multiply(new BigDecimal(settings.get("feesPercent").getAsString())).divide(BigDecimal.valueOf(100)) : BigDecimal.ZERO;
        JsonObject amount = new JsonObject();
        amount.addProperty("sub", money(sub));
        amount.addProperty("discount", money(discount));
        amount.addProperty("tax", money(tax));
        amount.addProperty("fees", money(fees));
        amount.addProperty("total", money(net.add(tax).add(fees)));
        return amount;
    }

    /** What a payment of the order needs: payment "1" when something is due, the key, the total. */
    private static JsonObject payment(Call call, JsonObject order) {
        JsonObject settings = call.store.find("ticket_settings", "event_id", order.get("event_id").getAsString());
        JsonObject event = call.store.find("events", "event_id", order.get("event_id").getAsString());
        JsonObject amount = amounts(call, settings, order.getAsJsonObject("quantities"), order.getAsJsonObject("coupons"));
        JsonObject answer = new JsonObject();
        answer.addProperty("payment", amount(amount, "total").signum() > 0 ? "1" : "0");
        answer.addProperty("total", amount.get("total").getAsString());
        answer.addProperty("razorPayId", settings.get("razorPayId").getAsString());
        answer.addProperty("organizer_id", settings.get("organizer_id").getAsString());
        answer.addProperty("event_name", event == null ? "" : event.get("event_name").getAsString());
        answer.addProperty("event_logo", settings.get("event_logo").getAsString());
        return answer;
    }

    /** Why the attendee forms can't be kept, or null: one a ticket, each default field answered. */
    private static String formRefusal(Call call, JsonObject order, JsonObject forms) {
        for (Map.Entry<String, JsonElement> chosen : order.getAsJsonObject("quantities").entrySet()) {
            JsonObject type = call.store.find("ticket_types", "id", chosen.getKey());
            JsonObject form = call.store.find("ticket_forms", "formId", type.get("formId").getAsString());
            int quantity = chosen.getValue().getAsInt();
            if (form == null || quantity == 0) {
                continue;
            }
            JsonArray attendees = forms.has(type.get("formId").getAsString()) ? forms.getAsJsonArray(type.get("formId").getAsString()) : new JsonArray();
            int ofTicket = 0;
            for (JsonElement attendee : attendees) {
                JsonObject filled = attendee.getAsJsonObject();
                if (!chosen.getKey().equals(filled.get("ticketId").getAsString())) {
                    continue;
                }
                ofTicket++;
                for (String field : form.get("default").getAsString().split(",")) {
                    if (answer(filled, field).isEmpty()) {
                        return "Please fill in " + field + " for every attendee";
                    }
                }
            }
            if (ofTicket < quantity) {
                return "Please fill in a form for every " + type.get("name").getAsString();
            }
        }
        return null;
    }

    /** An attendee's answer to a default field ("default": [{"label": ..., "ans": ...}]), or "". */
    private static String answer(JsonObject attendee, String field) {
        if (attendee.has("default") && attendee.get("default").isJsonArray()) {
            for (JsonElement element : attendee.getAsJsonArray("default")) {
                JsonObject item = element.getAsJsonObject();
                if (item.has("label") && item.get("label").getAsString().equalsIgnoreCase(field.trim()) && item.has("ans")) {
                    return item.get("ans").getAsString().trim();
                }
            }
        }
        return "";
    }

    /** The answers saved on the order for a form, one {"custom", "default"} entry an attendee. */
    private static JsonArray savedAnswers(JsonObject order, String formId) {
        JsonArray saved = new JsonArray();
        if (order.has("forms") && order.getAsJsonObject("forms").has(formId)) {
            for (JsonElement attendee : order.getAsJsonObject("forms").getAsJsonArray(formId)) {
                JsonObject entry = new JsonObject();
                entry.add("custom", JsonParser.parseString("{}"));
                JsonObject filled = attendee.getAsJsonObject();
                entry.add("default", filled.has("default") && filled.get("default").isJsonArray() ? filled.getAsJsonArray("default") : new JsonArray());
                saved.add(entry);
            }
        }
        return saved;
    }

    /** Confirms the order; its buyer becomes a member of the event's community (home_members). */
    private static void confirm(Call call, JsonObject order, String paymentId) {
        order.addProperty("status", "confirmed");
        order.addProperty("payment_id", paymentId);
        order.addProperty("orderNo", "TKT" + order.get("order_id").getAsString());
        if (HomeEndpoints.member(call.store, order.get("event_id").getAsString(), order.get("user_id").getAsString()) != null) {
            return;
        }
        JsonObject member = new JsonObject();
        member.addProperty("event_id", order.get("event_id").getAsString());
        member.addProperty("user_id", order.get("user_id").getAsString());
        member.addProperty("transact_once", "0");
        call.store.list("home_members").add(member);
    }

    private static boolean hasForm(Call call, JsonObject quantities) {
        for (Map.Entry<String, JsonElement> entry : quantities.entrySet()) {
            JsonObject type = call.store.find("ticket_types", "id", entry.getKey());
            if (entry.getValue().getAsInt() > 0 && call.store.find("ticket_forms", "formId", type.get("formId").getAsString()) != null) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject coupon(Call call, String ticketId, String code) {
        for (JsonObject coupon : call.store.where("ticket_coupons", "ticket_id", ticketId)) {
            if (coupon.get("code").getAsString().equalsIgnoreCase(code)) {
                return coupon;
            }
        }
        return null;
    }

    private static JsonObject settings(Call call) {
        return call.store.find("ticket_settings", "event_id", call.str("event_id"));
    }

    private static JsonObject pendingOrder(Call call, boolean create) {
        return pendingOrder(call, call.str("user_id"), call.str("event_id"), create);
    }

    /** The user's order for the event that is not yet confirmed; made when asked and missing. */
    private static JsonObject pendingOrder(Call call, String userId, String eventId, boolean create) {
        for (JsonObject order : call.store.where("ticket_orders", "user_id", userId)) {
            if (order.get("event_id").getAsString().equals(eventId) && "pending".equals(order.get("status").getAsString())) {
                return order;
            }
        }
        if (!create) {
            return null;
        }
        JsonObject order = new JsonObject();
        order.addProperty("order_id", String.valueOf(call.store.nextId("ticket_orders", "order_id")));
        order.addProperty("user_id", userId);
        order.addProperty("event_id", eventId);
        order.addProperty("status", "pending");
        call.store.list("ticket_orders").add(order);
        return order;
    }

    /** The chosen quantities: ticket id to quantity, sent as JSON text; "0" ones left out. */
    private static JsonObject quantities(Call call) {
        JsonObject chosen = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : object(call.str("ticket_quantity")).entrySet()) {
            if (!"0".equals(entry.getValue().getAsString().trim())) {
                chosen.addProperty(entry.getKey(), entry.getValue().getAsString().trim());
            }
        }
        return chosen;
    }

    private static JsonObject coupons(Call call) {
        return object(call.str("discountArray"));
    }

    private static JsonObject object(String text) {
        try {
            JsonElement element = JsonParser.parseString(text);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String decoded(String base64) {
        try {
            return new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8).trim();
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    private static BigDecimal amount(JsonObject amount, String key) {
        return new BigDecimal(amount.get(key).getAsString());
    }

    /** An amount as the screen shows it: whole rupees without decimals, else two (e.g. 1062, 955.80). */
    private static String money(BigDecimal value) {
        BigDecimal scaled = value.setScale(2, RoundingMode.HALF_UP);
        return scaled.stripTrailingZeros().scale() <= 0 ? scaled.setScale(0, RoundingMode.UNNECESSARY).toPlainString() : scaled.toPlainString();
    }

    private static JsonObject failure(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "Failure");
        answer.addProperty("msg", message);
        return answer;
    }
}
