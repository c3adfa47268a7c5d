/*
 * Stands in for the freight platform's REST API behind StubApiServer (that server can't be had): the in-memory
 * state, seeded from stubs/api/seed.json, and every endpoint the app calls, answered from that state and changed
 * by each write. JSON names follow the app's model classes (api/model, context/User, registration/model, ...).
 * Keys that start with "_" are the store's own bookkeeping and never leave the server.
 */
package stubapi;

import com.google.gson.*;
import stubapi.StubApiServer.Blob;
import stubapi.StubApiServer.Fail;
import stubapi.StubApiServer.Req;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class Store {

    private static final Gson GSON = new Gson();
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");
    private static final Pattern RELATIVE = Pattern.compile("\\{\\{([dtm])([+-]\\d+)([hd]?)}}");
    private static final List<String> DRIVER_ROLES = Arrays.asList("DRIVER", "MONO_DRIVER", "DISPATCHER_DRIVER");
    private static final List<String> STEPS = Arrays.asList("pickup", "delivery");

    private final JsonObject state;
    private final Map<String, Blob> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private Store(JsonObject state) {
        this.state = state;
        state.add("tokens", new JsonObject());
        state.add("sms_codes", new JsonObject());
    }

    /** Reads the seed; "{{d+2}}", "{{t-30h}}", "{{m-5}}" become a date, a date-time and a month relative to now. */
    static Store load(Path seed) throws IOException {
        Matcher m = RELATIVE.matcher(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8));
        StringBuffer text = new StringBuffer();
        while (m.find()) {
            long n = Long.parseLong(m.group(2));
            m.appendReplacement(text, m.group(1).equals("d") ? LocalDate.now().plusDays(n).toString()
                    : m.group(1).equals("m") ? YearMonth.now().plusMonths(n).toString()
                    : now().plus(n, m.group(3).equals("d") ? ChronoUnit.DAYS : ChronoUnit.HOURS).format(DATE_TIME));
        }
        m.appendTail(text);
        JsonObject state = JsonParser.parseString(text.toString()).getAsJsonObject();
        for (String list : Arrays.asList("offers", "missions"))
            for (JsonObject o : list(state, list))
                for (String step : STEPS) {
                    JsonObject s = o.getAsJsonObject(step);
                    if (s.get("address").isJsonPrimitive())
                        s.add("address", state.getAsJsonObject("places").get(s.get("address").getAsString()).deepCopy());
                }
        return new Store(state);
    }

    void routes(StubApiServer s) {
        String c = "v2/companies/{company}";
        s.openRoute("GET", "auth/grant_types", this::grantTypes);
        s.openRoute("POST", "auth/sms_code", this::sendSmsCode);
        s.openRoute("POST", "auth/token", this::token);
        s.route("GET", "v2/me", r -> meView(r.user));
        s.route("PUT", "v2/me/locale", r -> none(set(r.user, "locale", required(r.json(), "locale"))));
        s.route("GET", "v2/me/missions", r -> missions(r, list("missions").stream().filter(driverIs(r.user))));
        s.route("GET", "v2/me/missions/{mission}", r -> missionView(myMission(r)));
        s.route("GET", "v2/me/missions/{mission}/travel", r -> travel(myMission(r)));
        s.route("GET", "v2/me/metrics/missions", r -> missionCounts(list("missions").stream().filter(driverIs(r.user))));
        s.openRoute("POST", "v1/notifications/register", this::fcmRegister);
        s.openRoute("POST", "v1/notifications/unregister", this::fcmUnregister);
        s.openRoute("POST", "v1/notifications/{uuid}/acknowledge", r -> record("acknowledgements", obj("notification", r.param("uuid"), "user", uuidOf(r.user), "at", stamp())));
        s.route("POST", "v1/ping", this::ping);
        s.openRoute("GET", "registration/carrier", r -> state.get("registration"));
        s.openRoute("POST", "registration/carrier", this::register);
        s.openRoute("GET", "registration/vat/{vat}", r -> out(found(first(list("vat_registry"), v -> str(v, "vat_number").equals(r.param("vat").replace(" ", "").toUpperCase())), "VAT number")));
        s.route("GET", c + "/onboarding", r -> onboardingDocuments(company(r, true)));
        s.route("POST", c + "/onboarding/documents", this::uploadDocuments);
        s.openRoute("PUT", "stub/companies/{company}/status", this::companyStatus);

        s.route("GET", c + "/drivers", r -> page(drivers(company(r)).stream().map(this::driverView), r));
        s.route("POST", c + "/drivers", this::createDriver);
        s.route("DELETE", c + "/drivers/{driver}", this::deleteDriver);
        s.route("PUT", c + "/drivers/{driver}/phone", this::driverPhone);
        s.route("POST", c + "/drivers/{driver}/phone", this::driverPhone);
        s.route("GET", c + "/drivers/{driver}/metrics/missions", r -> missionCounts(list("missions").stream().filter(driverIs(driver(r, r.param("driver"))))));

        s.route("GET", c + "/offers", this::offers);
        s.route("GET", c + "/offers/{offer}", r -> offerView(offer(r, false), company(r)));
        s.route("DELETE", c + "/offers/{offer}", this::hideOffer);
        s.route("GET", c + "/offers/{offer}/travel", r -> travel(offer(r, false)));
        s.route("POST", c + "/offers/{offer}/booking", r -> book(r, str(r.json(), "driver")));
        s.route("POST", c + "/offers/{offer}/book", r -> book(r, isDriver(r.user) ? uuidOf(r.user) : null));
        s.route("POST", c + "/offers/{offer}/proposal", this::createProposal);
        s.route("GET", c + "/proposals", r -> page(sorted(owned("proposals", company(r)).filter(p -> r.q("state") == null
                || proposalState(p).equals(r.q("state"))), r.q("sort") != null ? r.q("sort") : "-created_at").map(this::proposalView), r));
        s.route("PUT", c + "/proposals/{proposal}", this::updateProposal);
        s.route("POST", c + "/proposals/{proposal}/cancellation", this::cancelProposal);

        s.route("GET", c + "/searches", r -> page(owned("searches", company(r)).map(Store::out), r));
        s.route("POST", c + "/searches", this::createSearch);
        s.route("PUT", c + "/searches/{search}", this::updateSearch);
        s.route("DELETE", c + "/searches/{search}", r -> remove("searches", owned("searches", r)));

        s.route("GET", c + "/missions", r -> missions(r, owned("missions", company(r))));
        s.route("GET", c + "/missions/{mission}", r -> missionView(mission(r)));
        s.route("GET", c + "/missions/{mission}/travel", r -> travel(mission(r)));
        s.route("GET", c + "/missions/{mission}/billing", r -> billing(mission(r)));
        s.route("GET", c + "/missions/{mission}/mission-order", r -> obj("url", r.baseUrl + "/documents/mission-order/" + uuidOf(mission(r)) + ".pdf"));
        s.route("POST", c + "/missions/{mission}/change-driver", this::changeDriver);
        s.route("POST", c + "/missions/{mission}/{step}/complete", this::completeStep);
        s.route("POST", c + "/missions/{mission}/proof-of-delivery", r -> uploadPod(r, false));
        s.route("POST", c + "/missions/{mission}/replace-proof-of-delivery", r -> uploadPod(r, true));
        s.route("GET", c + "/missions/{mission}/proof-of-delivery", this::podUrl);

        s.route("GET", c + "/pre-invoices", r -> page(invoices(company(r)).filter(v -> r.q("state") == null || r.q("state").equals(str(v, "state"))), r));
        s.route("GET", c + "/payments", r -> page(owned("payments", company(r))
                .sorted(Comparator.comparing((JsonObject p) -> str(p, "issue_date")).reversed()).map(this::paymentView), r));
        s.route("GET", c + "/payments/{payment}/invoices", this::paymentInvoices);
        s.route("GET", c + "/metrics/invoices", this::invoiceMetrics);
        s.route("GET", c + "/metrics/missions", r -> missionCounts(owned("missions", company(r))));
        s.route("GET", c + "/metrics/proposals", this::proposalMetrics);
        s.route("GET", c + "/metrics/revenues", this::revenues);

        s.openRoute("GET", "files/{id}/{name}", r -> found(files.get(r.param("id")), "File"));
        s.openRoute("GET", "documents/mission-order/{file}", this::missionOrder);
    }

    // ---------------------------------------------------------------- auth, me, notifications

    private Object grantTypes(Req r) {
        JsonObject user = userByLogin(r.q("username"));
        JsonArray options = new JsonArray();
        if (user.has("_password")) options.add(obj("grant_type", "password"));
        if (str(user, "phone") != null) options.add(obj("grant_type", "sms_code", "recipient", str(user, "phone")));
        return options;
    }

    /** Draws a new 4-digit code for the user's phone and "sends" it by printing it. */
    private Object sendSmsCode(Req r) {
        String phone = str(userByLogin(r.form().get("username")), "phone");
        if (phone == null) throw new Fail(401, "This account has no phone number");
        String code = String.format("%04d", random.nextInt(10000));
        state.getAsJsonObject("sms_codes").add(phone, obj("code", code, "expires_at", now().plusMinutes(10).format(DATE_TIME)));
        System.out.println("SMS to " + phone + ": your code is " + code);
        return null;
    }

    private Object token(Req r) {
        Map<String, String> form = r.form();
        String grant = form.getOrDefault("grant_type", "");
        JsonObject user = userByLogin(form.get("username")), codes = state.getAsJsonObject("sms_codes");
        if (grant.equals("password")) {
            if (!user.has("_password") || !str(user, "_password").equals(form.get("password"))) throw new Fail(401, "Wrong password");
        } else if (grant.equals("sms_code")) {
            JsonObject sent = codes.getAsJsonObject(String.valueOf(str(user, "phone")));
            if (sent == null || !str(sent, "code").equals(form.get("sms_code")) || instant(str(sent, "expires_at")).isBefore(Instant.now()))
                throw new Fail(401, "Wrong or expired SMS code");
            codes.remove(str(user, "phone"));
        } else {
            throw new Fail(400, "Unsupported grant type").violation("grant_type", "Unknown grant type \"" + grant + "\".");
        }
        String token = UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "");
        state.getAsJsonObject("tokens").addProperty(token, uuidOf(user));
        if ("pending".equals(str(user, "_state"))) user.addProperty("_state", "validated");
        return obj("token", token);
    }

    JsonObject userForToken(String token) {
        JsonElement uuid = token == null ? null : state.getAsJsonObject("tokens").get(token);
        return uuid == null ? null : byUuid("users", uuid.getAsString());
    }

    String smsCode(String phone) { return str(state.getAsJsonObject("sms_codes").getAsJsonObject(phone), "code"); }

    /** The user whose e-mail or phone number this is (401 when none, as the app expects). */
    private JsonObject userByLogin(String login) {
        String name = login == null ? "" : login.trim();
        return found(first(list("users"), u -> name.equalsIgnoreCase(str(u, "email")) || samePhone(name, str(u, "phone"))), 401, "No account for this username");
    }

    private JsonObject meView(JsonObject user) {
        JsonObject company = out(companyOf(user)), me = obj("companies", array(company));
        company.add("roles", user.get("_roles"));
        for (String key : Arrays.asList("phone", "uuid", "first_name", "last_name", "email", "locale", "registered_at")) me.add(key, user.get(key));
        return me;
    }

    private Object fcmRegister(Req r) {
        Map<String, String> form = r.form();
        JsonObject old = first(list("fcm_tokens"), t -> str(t, "uuid").equals(form.get("uuid")));
        if (old != null) remove("fcm_tokens", old);
        return record("fcm_tokens", obj("uuid", required(form.get("uuid"), "uuid"), "type", form.get("type"), "user", uuidOf(r.user), "registered_at", stamp()));
    }

    private Object fcmUnregister(Req r) {
        if (r.user == null) throw new Fail(401, "Invalid or missing access token");
        list("fcm_tokens").stream().filter(t -> uuidOf(r.user).equals(str(t, "user"))).forEach(t -> remove("fcm_tokens", t));
        return null;
    }

    private Object ping(Req r) {
        Map<String, String> form = r.form();
        return none(set(r.user, "_location", obj("lat", Double.valueOf(required(form.get("lat"), "lat")), "lng", Double.valueOf(required(form.get("lng"), "lng")), "updated_at", stamp())));
    }

    // ---------------------------------------------------------------- registration and onboarding

    /** A new carrier company, still onboarding, and its first user, who can log in with the password given. */
    private Object register(Req r) {
        JsonObject body = r.json(), user = body.has("user") ? body.getAsJsonObject("user") : new JsonObject();
        for (String key : Arrays.asList("vat_number", "name")) required(body, key);
        for (String key : Arrays.asList("first_name", "last_name", "email", "password")) required(user, key);
        if (first(list("users"), u -> str(user, "email").equalsIgnoreCase(str(u, "email"))) != null)
            throw new Fail(422, "Invalid registration").violation("user.email", "This e-mail address is already used.");
        String company = UUID.randomUUID().toString();
        record("companies", obj("uuid", company, "name", str(body, "name"), "is_shipper", false, "is_carrier", "true", "status", "onboarding", "_vat_number", str(body, "vat_number")));
        record("users", obj("uuid", UUID.randomUUID().toString(), "first_name", str(user, "first_name"), "last_name", str(user, "last_name"),
                "email", str(user, "email"), "phone", blank(str(body, "phone")) ? null : str(body, "phone"), "locale", str(user, "locale"),
                "registered_at", stamp(), "_company", company, "_roles", array("DISPATCHER"), "_password", str(user, "password"), "_state", "validated"));
        record("registrations", body);
        return obj("uuid", company);
    }

    private JsonObject onboardingDocuments(JsonObject company) {
        JsonArray docs = new JsonArray();
        for (JsonObject d : list("onboarding_documents"))
            docs.add(set(out(d), "uploaded", company.has("_documents") && company.getAsJsonObject("_documents").has(str(d, "key"))));
        return obj("documents", docs);
    }

    /** Each part is named after the document's key; the files are kept and served back under /files. */
    private Object uploadDocuments(Req r) {
        JsonObject company = company(r, true);
        Map<String, Blob> parts = r.parts();
        if (parts.isEmpty()) throw new Fail(422, "No document sent");
        if (!company.has("_documents")) company.add("_documents", new JsonObject());
        for (Map.Entry<String, Blob> part : parts.entrySet()) {
            if (first(list("onboarding_documents"), d -> str(d, "key").equals(part.getKey())) == null)
                throw new Fail(422, "Unknown document").violation(part.getKey(), "This document is not asked for.");
            company.getAsJsonObject("_documents").addProperty(part.getKey(), storeFile(r, part.getValue()));
        }
        return null;
    }

    /**
     * Only the stub has this path: the platform's staff approve (enabled) or lock (locked) a company by hand,
     * or send it back to onboarding. {company} is its uuid or its VAT number; the body is {"status": "enabled"}.
     */
    private Object companyStatus(Req r) {
        String status = required(r.json(), "status");
        if (!Arrays.asList("onboarding", "enabled", "locked").contains(status))
            throw new Fail(422, "Unknown status").violation("status", "One of onboarding, enabled, locked.");
        JsonObject company = found(first(list("companies"), co -> uuidOf(co).equals(r.param("company")) || r.param("company").equalsIgnoreCase(str(co, "_vat_number"))), "Company");
        return out(set(company, "status", status));
    }

    // ---------------------------------------------------------------- drivers

    private List<JsonObject> drivers(JsonObject company) {
        return list("users").stream().filter(u -> uuidOf(company).equals(str(u, "_company")) && isDriver(u)).collect(Collectors.toList());
    }

    private static boolean isDriver(JsonObject user) {
        for (JsonElement role : user.getAsJsonArray("_roles")) if (DRIVER_ROLES.contains(role.getAsString())) return true;
        return false;
    }

    private JsonObject driver(Req r, String uuid) { return found(first(drivers(company(r)), u -> uuidOf(u).equals(uuid)), "Driver"); }

    private JsonObject driverView(JsonObject u) {
        return obj("state", u.get("_state"), "phone", u.get("phone"), "uuid", u.get("uuid"), "first_name", u.get("first_name"),
                "last_name", u.get("last_name"), "email", u.get("email"), "location", u.get("_location"));
    }

    /** A new driver of the company; "pending" until the first login, by SMS code to the phone given. */
    private Object createDriver(Req r) {
        JsonObject company = company(r), body = r.json();
        String phone = blank(str(body, "phone")) ? null : str(body, "phone").trim(), email = blank(str(body, "email")) ? null : str(body, "email").trim();
        for (String key : Arrays.asList("first_name", "last_name", email == null ? "phone" : "email")) required(body, key);
        if (first(list("users"), u -> samePhone(phone, str(u, "phone")) || (email != null && email.equalsIgnoreCase(str(u, "email")))) != null)
            // Named as the add-driver form reads the platform's violations: data.firstname, data.name, data.phone.
            throw new Fail(422, "Invalid driver").violation(phone != null ? "data.phone" : "data.email", "This value is already used.");
        record("users", obj("uuid", UUID.randomUUID().toString(), "first_name", str(body, "first_name"), "last_name", str(body, "last_name"),
                "email", email, "phone", phone, "locale", str(r.user, "locale"), "registered_at", stamp(),
                "_company", uuidOf(company), "_roles", array("DRIVER"), "_state", "pending"));
        return null;
    }

    private Object driverPhone(Req r) {
        JsonObject driver = driver(r, r.param("driver"));
        String phone = required(r.json(), "phone").trim();
        if (first(list("users"), u -> u != driver && samePhone(phone, str(u, "phone"))) != null)
            throw new Fail(422, "Invalid phone").violation("phone", "This value is already used.");
        return none(set(driver, "phone", phone));
    }

    /** The driver goes (their tokens then name no one); their planned missions are left without a driver. */
    private Object deleteDriver(Req r) {
        JsonObject driver = driver(r, r.param("driver"));
        remove("users", driver);
        list("missions").stream().filter(m -> driverIs(driver).test(m) && "planned".equals(str(m, "state"))).forEach(m -> m.remove("_driver"));
        return null;
    }

    // ---------------------------------------------------------------- offers, booking, proposals

    private JsonObject offer(Req r, boolean mustBeOpen) {
        JsonObject offer = found(byUuid("offers", r.param("offer")), "Offer");
        if (mustBeOpen && !available(offer)) throw new Fail(409, "This offer is no longer available");
        return offer;
    }

    /** Not booked and not expired. */
    private static boolean available(JsonObject offer) { return !offer.has("_mission") && instant(str(offer, "expires_at")).isAfter(Instant.now()); }

    private boolean hiddenBy(JsonObject offer, JsonObject company) {
        return offer.has("_hidden_by") && offer.getAsJsonArray("_hidden_by").contains(GSON.toJsonTree(uuidOf(company)));
    }

    private Object offers(Req r) {
        JsonObject company = company(r);
        return page(sorted(list("offers").stream().filter(o -> available(o) && !hiddenBy(o, company) && offerMatches(o, r)), r.q("sort"))
                .map(o -> offerView(o, company)), r);
    }

    private static boolean offerMatches(JsonObject o, Req r) {
        JsonObject load = o.getAsJsonObject("load");
        return placeMatches(r.q("pickup_iso_codes"), o.getAsJsonObject("pickup"))
                && placeMatches(r.q("delivery_iso_codes"), o.getAsJsonObject("delivery"))
                && within(num(load, "length"), r.qInt("min_length"), r.qInt("max_length"))
                && within(num(load, "width"), null, r.qInt("max_width"))
                && within(num(load, "height"), null, r.qInt("max_height"))
                && within(num(load, "weight"), null, r.qInt("max_weight"))
                && !("1".equals(r.q("without_tail_lift")) && STEPS.stream().anyMatch(step -> {
                    JsonElement lift = o.getAsJsonObject(step).getAsJsonObject("handling").get("tail_lift");
                    return lift != null && lift.getAsBoolean();
                }));
    }

    /** codes such as "FR,DE-BY": a country, or a division code (ISO 3166-2, as addresses carry it). */
    private static boolean placeMatches(String codes, JsonObject step) {
        if (codes == null) return true;
        JsonObject address = step.getAsJsonObject("address");
        for (String code : codes.split(",")) {
            if (code.trim().equalsIgnoreCase(str(address, "country")) || code.trim().equalsIgnoreCase(str(address, "division_code")))
                return true;
        }
        return false;
    }

    private static boolean within(Integer value, Integer min, Integer max) {
        return value == null || ((min == null || value >= min) && (max == null || value <= max));
    }

    private JsonObject offerView(JsonObject offer, JsonObject company) {
        List<JsonObject> all = list("proposals").stream().filter(p -> str(p, "_offer").equals(uuidOf(offer))).collect(Collectors.toList());
        List<Integer> pending = all.stream().filter(p -> proposalState(p).equals("pending")).map(p -> num(p, "price")).collect(Collectors.toList());
        JsonObject own = all.stream().filter(p -> str(p, "_company").equals(uuidOf(company)) && !proposalState(p).equals("cancelled"))
                .max(Comparator.comparing(p -> instant(str(p, "created_at")))).orElse(null);
        JsonObject v = set(out(offer), "travel", travelSummary(offer));
        v.add("proposal", own == null ? null : obj("uuid", own.get("uuid"), "status", proposalState(own), "price", own.get("price"), "comment", own.get("comment"),
                "pickup_date", own.get("pickup_date"), "delivery_date", own.get("delivery_date"), "expires_at", own.get("expires_at")));
        v.addProperty("proposal_count", pending.size());
        v.add("lowest_proposal_price", tree(pending.stream().min(Integer::compare).orElse(null)));
        return v;
    }

    private Object hideOffer(Req r) {
        JsonObject offer = offer(r, false), company = company(r);
        if (!offer.has("_hidden_by")) offer.add("_hidden_by", new JsonArray());
        if (!hiddenBy(offer, company)) offer.getAsJsonArray("_hidden_by").add(uuidOf(company));
        return null;
    }

    /** Turns the offer into a planned mission of this company, for the driver given (or none); 404 once it is booked or expired. */
    private Object book(Req r, String driverUuid) {
        JsonObject company = company(r), offer = found(available(offer(r, false)) ? offer(r, false) : null, "Offer");
        if (driverUuid != null) driver(r, driverUuid);
        String uuid = UUID.randomUUID().toString();
        JsonObject mission = obj("uuid", uuid, "_company", uuidOf(company), "state", "planned", "reference", str(offer, "reference").replaceFirst("^OF-", "M-"),
                "shipment", obj("reference", offer.get("reference"), "shipper_reference", offer.get("_shipper_reference")),
                "shipper", offer.get("_shipper").deepCopy(), "pickup", offer.get("pickup").deepCopy(), "delivery", offer.get("delivery").deepCopy(),
                "load", offer.get("load").deepCopy(), "_driver", driverUuid, "_pricing", offer.get("pricing").deepCopy(), "_updated_at", stamp());
        record("missions", mission);
        offer.addProperty("_mission", uuid);
        for (JsonObject p : list("proposals"))
            if (str(p, "_offer").equals(uuidOf(offer)) && proposalState(p).equals("pending")) {
                boolean own = str(p, "_company").equals(uuidOf(company));
                set(p, "status", own ? "accepted" : "closed").addProperty("updated_at", stamp());
                if (own) p.addProperty("_mission", uuid);
            }
        return obj("uuid", uuid);
    }

    /** The stored state, where a pending proposal past its expiry reads "expired". */
    private String proposalState(JsonObject p) {
        String s = str(p, "status");
        return s.equals("pending") && str(p, "expires_at") != null && instant(str(p, "expires_at")).isBefore(Instant.now()) ? "expired" : s;
    }

    private Object createProposal(Req r) {
        JsonObject company = company(r), offer = offer(r, true);
        JsonObject p = obj("uuid", UUID.randomUUID().toString(), "_company", uuidOf(company), "_user", uuidOf(r.user), "_offer", uuidOf(offer), "status", "pending", "created_at", stamp());
        record("proposals", applyProposal(p, r.json(), offer));
        return null;
    }

    private static JsonObject applyProposal(JsonObject p, JsonObject body, JsonObject offer) {
        Integer price = num(body, "price");
        if (price == null || price <= 0) throw new Fail(422, "Invalid proposal").violation("price", "This value should be positive.");
        p.addProperty("price", price);
        for (String key : Arrays.asList("comment", "pickup_date", "delivery_date")) p.add(key, body.has(key) ? body.get(key) : JsonNull.INSTANCE);
        String expiry = str(body, "expiration_date") != null ? str(body, "expiration_date") : str(body, "expires_at");
        p.addProperty("expires_at", expiry != null ? expiry : str(offer, "expires_at"));
        return set(p, "updated_at", stamp());
    }

    private Object updateProposal(Req r) {
        JsonObject p = owned("proposals", r), offer = byUuid("offers", str(p, "_offer"));
        if (!Arrays.asList("pending", "expired", "renewable").contains(proposalState(p)) || !available(offer))
            throw new Fail(409, "This proposal can no longer be changed");
        return none(set(applyProposal(p, r.json(), offer), "status", "pending"));
    }

    private Object cancelProposal(Req r) {
        JsonObject p = owned("proposals", r);
        if (!Arrays.asList("pending", "renewable").contains(proposalState(p))) throw new Fail(409, "This proposal can no longer be cancelled");
        return none(set(set(p, "status", "cancelled"), "updated_at", stamp()));
    }

    /** Counts by state, plus the pending bids the caller made (own_bids) and those the company's other users made (driver_bids). */
    private JsonObject proposalMetrics(Req r) {
        JsonObject metrics = counts(owned("proposals", company(r)).map(this::proposalState), "closed", "pending", "renewable");
        List<JsonObject> pending = owned("proposals", company(r)).filter(p -> proposalState(p).equals("pending")).collect(Collectors.toList());
        long own = pending.stream().filter(p -> uuidOf(r.user).equals(str(p, "_user"))).count();
        metrics.getAsJsonObject("counts").addProperty("own_bids", own);
        metrics.getAsJsonObject("counts").addProperty("driver_bids", pending.size() - own);
        return metrics;
    }

    private JsonObject proposalView(JsonObject p) {
        JsonObject o = byUuid("offers", str(p, "_offer")), m = byUuid("missions", str(p, "_mission"));
        JsonObject offer = obj("uuid", o.get("uuid"), "reference", o.get("reference"), "available_for_booking", available(o), "pricing", o.get("pricing"),
                "travel", travelSummary(o), "pickup", o.get("pickup"), "delivery", o.get("delivery"), "load", o.get("load"));
        return obj("created_at", p.get("created_at"), "updated_at", p.get("updated_at"), "offer", offer, "uuid", p.get("uuid"),
                "status", proposalState(p), "price", p.get("price"), "pickup_date", p.get("pickup_date"), "delivery_date", p.get("delivery_date"),
                "expires_at", p.get("expires_at"), "mission", m == null ? null : obj("uuid", m.get("uuid"), "reference", m.get("reference")));
    }

    // ---------------------------------------------------------------- saved searches

    private static JsonObject searchFields(JsonObject body, JsonObject into) {
        for (String key : Arrays.asList("description", "pickup_iso_codes", "delivery_iso_codes", "name", "min_length", "max_length",
                "max_width", "max_height", "max_weight", "without_tail_lift", "send_by_email"))
            into.add(key, body.has(key) ? body.get(key) : JsonNull.INSTANCE);
        return into;
    }

    private Object createSearch(Req r) {
        String uuid = UUID.randomUUID().toString();
        record("searches", searchFields(r.json(), obj("uuid", uuid, "_company", uuidOf(company(r)))));
        return obj("uuid", uuid);
    }

    private Object updateSearch(Req r) {
        searchFields(r.json(), owned("searches", r));
        return null;
    }

    // ---------------------------------------------------------------- missions

    private JsonObject mission(Req r) { return owned("missions", r); }

    private JsonObject myMission(Req r) {
        return found(first(list("missions"), m -> uuidOf(m).equals(r.param("mission")) && driverIs(r.user).test(m)), "Mission");
    }

    private static Predicate<JsonObject> driverIs(JsonObject user) { return m -> uuidOf(user).equals(str(m, "_driver")); }

    /** Filtered by state and by tracking ("to_pickup,to_deliver,to_upload_pod": any of them), sorted, paged. */
    private JsonObject missions(Req r, Stream<JsonObject> missions) {
        String wanted = r.q("state"), tracking = r.q("tracking");
        return page(sorted(missions.filter(m -> wanted == null || wanted.equals(str(m, "state")))
                .filter(m -> tracking == null || Arrays.stream(tracking.split(",")).anyMatch(t -> tracks(m, t))),
                r.q("sort") != null ? r.q("sort") : "pickup_date").map(this::missionView), r);
    }

    private static boolean tracks(JsonObject m, String filter) {
        boolean active = !"cancelled".equals(str(m, "state")), picked = stepDone(m, "pickup"), delivered = stepDone(m, "delivery");
        switch (filter) {
            case "to_pickup": return active && !picked;
            case "to_deliver": return active && picked && !delivered;
            case "to_upload_pod": return active && delivered && podFiles(m).size() == 0;
            default: return false;
        }
    }

    private static boolean stepDone(JsonObject m, String step) { return "completed".equals(str(m.getAsJsonObject(step), "state")); }

    private JsonObject missionView(JsonObject m) {
        JsonObject driver = byUuid("users", str(m, "_driver"));
        return set(out(m), "driver", driver == null ? null : driverView(driver));
    }

    private Object changeDriver(Req r) {
        JsonObject m = mission(r), driver = driver(r, required(r.json(), "driver"));
        if (!Arrays.asList("planned", "in_progress").contains(str(m, "state"))) throw new Fail(409, "This mission is over");
        return none(set(set(m, "_driver", uuidOf(driver)), "_updated_at", stamp()));
    }

    /** Marks the step done (delivery also marks the pickup); the mission goes in progress and waits for its proof of delivery. */
    private Object completeStep(Req r) {
        JsonObject m = mission(r);
        String step = r.param("step");
        if (!STEPS.contains(step)) throw new Fail(404, "No such step");
        if (!Arrays.asList("planned", "in_progress").contains(str(m, "state")) || stepDone(m, step)) throw new Fail(409, "This step is already done");
        for (String s : STEPS.subList(0, STEPS.indexOf(step) + 1))
            if (!stepDone(m, s)) set(m.getAsJsonObject(s), "state", "completed").addProperty("completed_at", stamp());
        if (step.equals("delivery") && podFiles(m).size() == 0) set(m, "proof_of_delivery", obj("state", "pending", "files", array()));
        return none(set(set(m, "state", "in_progress"), "_updated_at", stamp()));
    }

    /** The proof of delivery of a delivered mission in progress completes it. */
    private Object uploadPod(Req r, boolean replace) {
        JsonObject m = mission(r);
        Blob file = r.parts().values().stream().findFirst().orElseThrow(() -> new Fail(422, "No file sent"));
        if (!replace && podFiles(m).size() > 0) throw new Fail(409, "A proof of delivery is already there; replace it instead");
        JsonObject entry = obj("path", storeFile(r, file), "name", file.name, "mime_type", file.type, "created_at", stamp());
        if ("in_progress".equals(str(m, "state")) && stepDone(m, "delivery")) set(m, "state", "completed");
        return none(set(set(m, "proof_of_delivery", obj("state", "available", "files", array(entry))), "_updated_at", stamp()));
    }

    private Object podUrl(Req r) {
        JsonArray files = podFiles(mission(r));
        if (files.size() == 0) throw new Fail(404, "No proof of delivery yet");
        return obj("url", str(files.get(files.size() - 1).getAsJsonObject(), "path"));
    }

    private static JsonArray podFiles(JsonObject m) {
        JsonElement pod = m.get("proof_of_delivery");
        return pod == null || pod.isJsonNull() ? new JsonArray() : pod.getAsJsonObject().getAsJsonArray("files");
    }

    private String storeFile(Req r, Blob file) {
        String id = UUID.randomUUID().toString();
        files.put(id, file);
        return r.baseUrl + "/files/" + id + "/" + URLEncoder.encode(file.name, StandardCharsets.UTF_8).replace("+", "%20");
    }

    /** The mission order: a one-page PDF written from the mission. */
    private Object missionOrder(Req r) {
        JsonObject m = found(byUuid("missions", r.param("file").replaceFirst("\\.pdf$", "")), "Mission");
        JsonObject pricing = m.getAsJsonObject("_pricing"), load = m.getAsJsonObject("load");
        List<String> lines = new ArrayList<>(Arrays.asList("Mission order " + str(m, "reference"), "Carrier: " + str(companyOf(m), "name"),
                "Shipper: " + str(m.getAsJsonObject("shipper"), "name"), "Load: " + str(load, "type") + ", " + num(load, "weight") + " kg",
                "Price: " + String.format("%.2f", num(pricing, "carrier_price") / 100.0) + " " + str(pricing, "currency")));
        for (String step : STEPS) {
            JsonObject s = m.getAsJsonObject(step), a = s.getAsJsonObject("address");
            lines.add(step + ": " + str(a, "postal_code") + " " + str(a, "city") + " (" + str(a, "country") + ") on " + str(s.getAsJsonObject("time_slot"), "date"));
        }
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 56 780 Td 18 TL\n");
        for (String line : lines)
            text.append('(').append(line.replaceAll("[^\\x20-\\x7e]", "?").replaceAll("([()\\\\])", "\\\\$1")).append(") Tj T*\n");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>", "<< /Length " + (text.length() + 2) + " >>\nstream\n" + text + "ET\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n"), xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        String end = "trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n" + pdf.length() + "\n%%EOF\n";
        return new Blob(str(m, "reference") + ".pdf", "application/pdf", (pdf.toString() + xref + end).getBytes(StandardCharsets.ISO_8859_1));
    }

    private static JsonObject missionCounts(Stream<JsonObject> missions) {
        return counts(missions.map(m -> str(m, "state")), "planned", "in_progress", "completed", "cancelled");
    }

    /** {"counts": {"total": n, state: n, ...}} */
    private static JsonObject counts(Stream<String> states, String... keys) {
        List<String> all = states.collect(Collectors.toList());
        JsonObject counts = obj("total", all.size());
        for (String key : keys) counts.addProperty(key, all.stream().filter(key::equals).count());
        return obj("counts", counts);
    }

    private static JsonObject travelSummary(JsonObject o) {
        JsonObject t = travel(o);
        return obj("distance", t.get("distance"), "duration", t.get("duration"));
    }

    /** Road distance (m) and duration (s) estimated from the straight line between the two steps. */
    private static JsonObject travel(JsonObject o) {
        JsonObject a = o.getAsJsonObject("pickup").getAsJsonObject("address").getAsJsonObject("location");
        JsonObject b = o.getAsJsonObject("delivery").getAsJsonObject("address").getAsJsonObject("location");
        double lat1 = a.get("lat").getAsDouble(), lng1 = a.get("lng").getAsDouble(), lat2 = b.get("lat").getAsDouble(), lng2 = b.get("lng").getAsDouble();
        double h = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        int meters = (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)) * 1.25);
        JsonArray line = new JsonArray();
        for (int i = 0; i <= 10; i++) line.add(array(lng1 + (lng2 - lng1) * i / 10, lat1 + (lat2 - lat1) * i / 10));
        return obj("distance", meters, "duration", (int) Math.round(meters / 1000.0 / 70 * 3600), "itinerary", obj("coordinates", line));
    }

    // ---------------------------------------------------------------- billing, invoices, payments, revenue

    /** The company's invoices as the app reads them, newest first; paid once a payment holds them. */
    private Stream<JsonObject> invoices(JsonObject company) {
        return owned("invoices", company).sorted(Comparator.comparing((JsonObject i) -> str(i, "issue_date")).reversed()).map(i -> {
            JsonObject payment = byUuid("payments", str(i, "_payment")), m = byUuid("missions", str(i, "_mission"));
            JsonObject v = set(out(i), "state", payment == null ? "pending" : "paid");
            v.add("payment", payment == null ? null : paymentView(payment));
            return set(v, "mission", obj("uuid", i.get("_mission"), "reference", m != null ? m.get("reference") : i.get("_mission_reference")));
        });
    }

    private JsonObject paymentView(JsonObject p) {
        return set(out(p), "amount", list("invoices").stream().filter(i -> uuidOf(p).equals(str(i, "_payment"))).mapToInt(i -> num(i, "vat_included_amount")).sum());
    }

    private Object paymentInvoices(Req r) {
        JsonObject company = company(r), p = owned("payments", r);
        return page(invoices(company).filter(v -> v.get("payment").isJsonObject() && uuidOf(p).equals(uuidOf(v.getAsJsonObject("payment")))), r);
    }

    private Object invoiceMetrics(Req r) {
        List<JsonObject> all = invoices(company(r)).collect(Collectors.toList());
        JsonObject counts = obj("total", all.size()), amounts = obj("total", all.stream().mapToInt(v -> num(v, "vat_included_amount")).sum());
        for (String s : Arrays.asList("pending", "paid")) {
            counts.addProperty(s, all.stream().filter(v -> s.equals(str(v, "state"))).count());
            amounts.addProperty(s, all.stream().filter(v -> s.equals(str(v, "state"))).mapToInt(v -> num(v, "vat_included_amount")).sum());
        }
        return obj("counts", counts, "amounts", amounts);
    }

    /** Price and lines from the booked offer's pricing, with the mission's invoices; completed once they are all paid. */
    private Object billing(JsonObject m) {
        JsonObject pricing = found(m.getAsJsonObject("_pricing"), "Billing");
        List<JsonObject> invoices = invoices(companyOf(m)).filter(v -> uuidOf(m).equals(str(v.getAsJsonObject("mission"), "uuid"))).collect(Collectors.toList());
        JsonArray lines = new JsonArray();
        for (JsonElement l : pricing.getAsJsonArray("price_lines"))
            lines.add(set(set(l.getAsJsonObject().deepCopy(), "comment", null), "is_cancelled", "cancelled".equals(str(m, "state"))));
        int price = num(pricing, "carrier_price");
        boolean paid = !invoices.isEmpty() && invoices.stream().allMatch(v -> "paid".equals(str(v, "state")));
        return obj("state", paid ? "completed" : "pending", "price", price, "commission", num(pricing, "price") - price, "currency", pricing.get("currency"),
                "lines", lines, "invoices", GSON.toJsonTree(invoices), "invoices_amount", invoices.stream().mapToInt(v -> num(v, "amount")).sum(),
                "invoices_vat_included_amount", invoices.stream().mapToInt(v -> num(v, "vat_included_amount")).sum());
    }

    /** Monthly points from start_date to end_date (yyyy-MM): the seeded history plus the missions delivered since. */
    private Object revenues(Req r) {
        JsonObject company = company(r);
        Map<YearMonth, double[]> months = new TreeMap<>();
        try {
            YearMonth end = YearMonth.parse(r.q("end_date") != null ? r.q("end_date") : YearMonth.now().toString());
            for (YearMonth m = YearMonth.parse(r.q("start_date") != null ? r.q("start_date") : YearMonth.now().withMonth(1).toString()); !m.isAfter(end); m = m.plusMonths(1))
                months.put(m, new double[2]);
        } catch (RuntimeException e) {
            throw new Fail(400, "Bad dates").violation("start_date", "Dates should read yyyy-MM.");
        }
        owned("revenue", company).forEach(p -> {
            double[] v = months.getOrDefault(YearMonth.parse(str(p, "date")), new double[2]);
            v[0] += num(p, "mission_count");
            v[1] += num(p, "revenue");
        });
        owned("missions", company).filter(m -> "completed".equals(str(m, "state")) && m.has("_pricing")).forEach(m -> {
            double[] v = months.getOrDefault(YearMonth.from(instant(str(m.getAsJsonObject("delivery"), "completed_at")).atZone(ZoneId.systemDefault())), new double[2]);
            v[0] += 1;
            v[1] += num(m.getAsJsonObject("_pricing"), "carrier_price");
        });
        JsonArray points = new JsonArray();
        months.forEach((m, v) -> points.add(obj("date", m.toString(), "mission_count", (int) v[0], "revenue", v[1])));
        return obj("data_points", points);
    }

    // ---------------------------------------------------------------- company, paging, sorting, JSON helpers

    private JsonObject company(Req r) { return company(r, false); }

    /**
     * The path's company: the caller's own; open once enabled (while onboarding, only for onboarding). A locked
     * company still reads its data; every write is refused with 403 (the app then fetches v2/me and shows the lock).
     */
    private JsonObject company(Req r, boolean onboarding) {
        JsonObject company = companyOf(r.user);
        if (!uuidOf(company).equals(r.param("company"))) throw new Fail(404, "Company not found");
        if ("locked".equals(str(company, "status")) && !r.method.equals("GET")) throw new Fail(403, "This account is locked");
        if (!onboarding && "onboarding".equals(str(company, "status"))) throw new Fail(403, "The company's onboarding is not finished");
        return company;
    }

    private JsonObject companyOf(JsonObject owner) { return byUuid("companies", str(owner, "_company")); }

    /** The company's item named by the path parameter of the same name as the list (missions -> {mission}). */
    private JsonObject owned(String list, Req r) {
        String one = list.replaceFirst("(?<=ch)es$|s$", ""), uuid = r.param(one);
        return found(owned(list, company(r)).filter(o -> uuidOf(o).equals(uuid)).findFirst().orElse(null), one);
    }

    private Stream<JsonObject> owned(String list, JsonObject company) {
        return list(list).stream().filter(o -> uuidOf(company).equals(str(o, "_company")));
    }

    /** Sorted by "key" or "-key" (descending): price, pickup_date, delivery_date, expires_at, created_at, update_date, cancellation_date. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Stream<JsonObject> sorted(Stream<JsonObject> items, String sort) {
        if (sort == null) return items;
        String key = sort.replaceFirst("^-", "");
        Comparator<JsonObject> c = Comparator.comparing(o -> (Comparable) sortKey(o, key), Comparator.nullsLast(Comparator.naturalOrder()));
        return items.sorted(sort.startsWith("-") ? c.reversed() : c);
    }

    private Comparable<?> sortKey(JsonObject o, String key) {
        JsonObject base = o.has("_offer") ? byUuid("offers", str(o, "_offer")) : o;
        if (key.equals("price")) return o.has("price") ? num(o, "price") : num(base.getAsJsonObject("pricing"), "carrier_price");
        if (key.endsWith("_date") && str(o, key) != null) return str(o, key);
        if (key.equals("pickup_date") || key.equals("delivery_date")) {
            JsonObject slot = base.getAsJsonObject(key.replace("_date", "")).getAsJsonObject("time_slot");
            return str(slot, "date") + "T" + str(slot, "start_time");
        }
        String at = str(o, key.equals("update_date") ? "_updated_at" : key.equals("cancellation_date") ? "cancelled_at" : key);
        return at == null ? null : instant(at);
    }

    /** The page asked for by page (from 1) and limit; without a limit, every item. limit=0 only counts. */
    private static JsonObject page(Stream<JsonObject> stream, Req r) {
        List<JsonObject> items = stream.collect(Collectors.toList());
        int total = items.size(), page = Math.max(1, r.qInt("page") != null ? r.qInt("page") : 1);
        int size = r.qInt("limit") != null ? Math.max(0, r.qInt("limit")) : total, from = Math.min(total, (page - 1) * size);
        return obj("items", GSON.toJsonTree(items.subList(from, Math.min(total, from + size))), "meta", obj("item_count", total,
                "pagination", obj("current_page", page, "page_count", size == 0 ? 0 : (total + size - 1) / size, "page_size", size)));
    }

    private static <T> T found(T item, String what) { return found(item, 404, what + " not found"); }

    private static <T> T found(T item, int status, String message) {
        if (item == null) throw new Fail(status, message);
        return item;
    }

    private static String required(Object from, String key) {
        String value = from instanceof JsonObject ? str((JsonObject) from, key) : (String) from;
        if (blank(value)) throw new Fail(422, "Missing " + key).violation(key, "This value should not be blank.");
        return value;
    }

    private JsonObject byUuid(String list, String uuid) { return uuid == null ? null : first(list(list), o -> uuid.equals(uuidOf(o))); }

    /** The answer of a write that the app awaits as a Completable: 204, no body. */
    private static Object none(Object changed) { return null; }

    private Object record(String name, JsonObject item) {
        list(name);
        state.getAsJsonArray(name).add(item);
        return null;
    }

    private Object remove(String name, JsonObject item) {
        state.getAsJsonArray(name).remove(item);
        return null;
    }

    /** Sets a key and hands back the object. */
    private static JsonObject set(JsonObject o, String key, Object value) {
        o.add(key, tree(value));
        return o;
    }

    private List<JsonObject> list(String name) { return list(state, name); }

    private static List<JsonObject> list(JsonObject state, String name) {
        if (!state.has(name)) state.add(name, new JsonArray());
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : state.getAsJsonArray(name)) items.add(e.getAsJsonObject());
        return items;
    }

    private static <T> T first(List<T> items, Predicate<T> test) { return items.stream().filter(test).findFirst().orElse(null); }

    /** A deep copy without the store's own "_" keys. */
    static JsonObject out(JsonObject o) { return (JsonObject) strip(o); }

    private static JsonElement strip(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(strip(x));
            return a;
        }
        if (!e.isJsonObject()) return e.deepCopy();
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> kv : e.getAsJsonObject().entrySet()) if (!kv.getKey().startsWith("_")) o.add(kv.getKey(), strip(kv.getValue()));
        return o;
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) o.add((String) keyValues[i], tree(keyValues[i + 1]));
        return o;
    }

    private static JsonArray array(Object... values) {
        JsonArray a = new JsonArray();
        for (Object v : values) a.add(tree(v));
        return a;
    }

    private static JsonElement tree(Object v) {
        return v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String uuidOf(JsonObject o) { return str(o, "uuid"); }

    private static Integer num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : (int) Math.round(e.getAsDouble());
    }

    private static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    private static boolean samePhone(String a, String b) {
        return a != null && b != null && a.replaceAll("[^+0-9]", "").equals(b.replaceAll("[^+0-9]", ""));
    }

    private static OffsetDateTime now() { return OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS); }

    private static String stamp() { return now().format(DATE_TIME); }

    private static Instant instant(String s) {
        return s.length() == 10 ? LocalDate.parse(s).atStartOfDay(ZoneId.systemDefault()).toInstant() : OffsetDateTime.parse(s).toInstant();
    }

    JsonObject snapshot() { return state.deepCopy(); }

    List<String> describeLogins() {
        return list("users").stream().map(u -> str(u, "first_name") + " " + str(u, "last_name") + " " + u.get("_roles") + ": "
                + (u.has("_password") ? "e-mail " + str(u, "email") + " / password " + str(u, "_password") + "  " : "")
                + (str(u, "phone") != null ? "phone " + str(u, "phone") + " / SMS code" : "")).collect(Collectors.toList());
    }
}
