/*
 * Stand-in for the app's own server (sign-in and billing), on this machine: the JDK's HTTP server
 * on 127.0.0.1, port 18080 by default (R.string.server_url). It answers the paths the app calls
 * (pushinfo.json, createUser.do, synchronizeUser.do, applyCaptcha.do, verifyCaptcha.do,
 * addActiveDays.do, buy.do, submitSurvey.do) from the form fields it receives, keeps its accounts
 * and survey answers in memory, prints each captcha where an SMS would go, and takes no money:
 * buy.do makes an order that stays unpaid.
 * Start: main (optional argument: the port); stop: Ctrl-C, or stop() when started by start().
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class StandInServer {
    public static final int PORT = 18080;
    private static final long DAY = 86_400_000L;

    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private final Map<Long, Account> accounts = new HashMap<>();
    /** The captcha issued to each phone, until it is used. */
    private final Map<String, String> captchas = new HashMap<>();
    /** The last SMS text sent to each phone. */
    private final Map<String, String> sms = new HashMap<>();
    /** The paths called, in order. */
    public final java.util.List<String> paths = java.util.Collections.synchronizedList(new java.util.ArrayList<>());
    /** The survey answers received (submitSurvey.do). */
    public final java.util.List<String> surveys = new java.util.ArrayList<>();
    private long lastId;
    private long lastOrder;

    /** An account: id and token identify it; phone is "" until a captcha binds one. */
    public static final class Account {
        public long id;
        public String phone = "";
        public String token;
        public int payment;
        public long expired;
        public int activeDays;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
    }

    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        System.out.println("Stand-in server on http://127.0.0.1:" + port + "/");
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS the server sent to phone, or null. */
    public synchronized String lastSms(String phone) {
        return sms.get(phone);
    }

    public synchronized Account account(long id) {
        return accounts.get(id);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = parseForm(exchange.getRequestBody());
        String reply;
        int status = 200;
        synchronized (this) {
            paths.add(path);
            switch (path) {
                case "/pushinfo.json": reply = pushInfo(); break;
                case "/createUser.do": reply = createUser(); break;
                case "/synchronizeUser.do": reply = synchronizeUser(form); break;
                case "/applyCaptcha.do": reply = applyCaptcha(form); break;
                case "/verifyCaptcha.do": reply = verifyCaptcha(form); break;
                case "/addActiveDays.do": reply = addActiveDays(form); break;
                case "/buy.do": reply = buy(form); break;
                case "/submitSurvey.do": surveys.add(form.getOrDefault("content", "")); reply = "{\"success\":true}"; break;
                default: reply = "Not found"; status = 404;
            }
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", path.endsWith(".json") || reply.startsWith("{") ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String createUser() {
        return json(newAccount());
    }

    private Account newAccount() {
        Account account = new Account();
        account.id = ++lastId;
        account.token = Long.toHexString(random.nextLong());
        accounts.put(account.id, account);
        return account;
    }

    private String synchronizeUser(Map<String, String> form) {
        Account account = find(form);
        return account == null ? "用户不存在" : json(account);
    }

    private String applyCaptcha(Map<String, String> form) {
        String phone = form.getOrDefault("phone", "");
        if (!phone.matches("\\d{11}")) {
            return "{\"success\":false,\"message\":\"手机号格式错误\"}";
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        captchas.put(phone, code);
        sms.put(phone, "验证码 " + code);
        System.out.println("SMS to " + phone + ": 验证码 " + code);
        return "{\"success\":true,\"message\":\"验证码已发送\"}";
    }

    /**
     * The right captcha signs the phone in: to its account, else bound to the caller's account
     * when that has no phone yet, else to a new account.
     */
    private String verifyCaptcha(Map<String, String> form) {
        String phone = form.getOrDefault("phone", "");
        String code = captchas.get(phone);
        if (code == null || !code.equals(form.get("captcha"))) {
            return "{\"verified\":false,\"message\":\"验证码错误\"}";
        }
        captchas.remove(phone);
        Account account = null;
        for (Account each : accounts.values()) {
            if (each.phone.equals(phone)) {
                account = each;
            }
        }
        if (account == null) {
            Account caller = find(form);
            account = caller != null && caller.phone.isEmpty() ? caller : newAccount();
            account.phone = phone;
        }
        return "{\"verified\":true,\"message\":\"验证成功\",\"user\":" + json(account) + "}";
    }

    private String addActiveDays(Map<String, String> form) {
        Account account = find(form);
        if (account == null) {
            return "用户不存在";
        }
        account.activeDays++;
        return "{\"success\":true,\"activeDays\":" + account.activeDays + "}";
    }

    /** Makes an order for the plan (type: its days) paid with method; it stays unpaid. */
    private String buy(Map<String, String> form) {
        Account account = find(form);
        if (account == null || account.phone.isEmpty()) {
            return "请先登录";
        }
        String method = form.getOrDefault("method", "");
        String days = form.getOrDefault("type", "");
        int price = days.equals("30") ? 12 : days.equals("365") ? 88 : days.equals("3650") ? 198 : 0;
        if (price == 0) {
            return "没有这个套餐";
        }
        String order = "AR" + System.currentTimeMillis() + (++lastOrder);
        String result;
        switch (method) {
            case "WeChatPay":
                // The appid, partnerid and sign are fixed values, and the prepayid is this
                // server's own order number. A real WeChat Pay order gets its prepay id from
                // WeChat's unified order and a sign computed over the other fields, so WeChat
                // would not accept these parameters.
                result = "{\"appid\":\"wx-stand-in\",\"partnerid\":\"1000000\",\"prepayid\":\"" + order
                        + "\",\"noncestr\":\"" + Long.toHexString(random.nextLong()) + "\",\"timestamp\":\""
                        + System.currentTimeMillis() / 1000 + "\",\"sign\":\"stand-in\"}";
                break;
            case "Alipay":
                // Alipay's app payment expects a signed order string that carries the app id and
                // the order details in biz_content. This one is unsigned and holds only the trade
                // number, amount and subject.
                result = "out_trade_no=" + order + "&total_amount=" + price + "&subject=" + days + "天会员";
                break;
            case "Paypal":
                result = "";
                break;
            default:
                return "不支持的支付方式";
        }
        return "{\"success\":true,\"paymentMethod\":\"" + method + "\",\"result\":" + quote(result)
                + ",\"toast\":\"订单 " + order + " 待支付\"}";
    }

    /** Prices, payment methods, a sale from yesterday for a week, one dialog and one notification. */
    private String pushInfo() {
        long now = System.currentTimeMillis();
        String from = date(now - DAY), to = date(now + 30 * DAY);
        return "{\"priceInfo\":["
                + price("月度会员", 30, 12, 15, 20) + ","
                + price("年度会员", 365, 88, 98, 240) + ","
                + price("十年会员", 3650, 198, 258, 2400) + "],"
                + "\"paymentMethods\":[\"WeChatPay\",\"Alipay\"],"
                + "\"saleFrom\":\"" + from + "\",\"saleTo\":\"" + date(now + 6 * DAY) + "\","
                + "\"saleDurationDisplay\":\"限时优惠: 一周\","
                + "\"dialog\":[{\"id\":1,\"display\":true,\"from\":\"" + from + "\",\"to\":\"" + to + "\","
                + "\"title\":\"限时优惠\",\"message\":\"会员限时优惠中, 去看看吧\",\"positiveButton\":\"去看看\","
                + "\"negativeButton\":\"取消\",\"neutralButton\":\"不再提醒\",\"dialogNoLongerRemind\":true,"
                + "\"positiveNavigation\":\"PriceFragment\",\"neutralNavigation\":\"\"}],"
                + "\"notification\":[{\"id\":1,\"display\":true,\"from\":\"" + from + "\",\"to\":\"" + to + "\","
                + "\"title\":\"限时优惠\",\"text\":\"会员限时优惠中\",\"navigation\":\"PriceFragment\"}]}";
    }

    private static String price(String title, int days, int onSale, int notOnSale, int strike) {
        return "{\"display\":true,\"title\":\"" + title + "\",\"desc\":\"\",\"extended_days\":" + days
                + ",\"showLimitTime\":true,\"priceOnSale\":" + onSale + ",\"priceOnSaleText\":\"" + onSale
                + "¥\",\"priceNotOnSale\":" + notOnSale + ",\"priceNotOnSaleText\":\"" + notOnSale
                + "¥\",\"priceStrike\":" + strike + ",\"priceStrikeText\":\"" + strike + "¥\"}";
    }

    /** The account the form's id and token name, or null. */
    private Account find(Map<String, String> form) {
        try {
            Account account = accounts.get(Long.parseLong(form.getOrDefault("id", "")));
            return account != null && account.token.equals(form.get("token")) ? account : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String json(Account account) {
        return "{\"id\":" + account.id + ",\"phone\":" + quote(account.phone) + ",\"token\":" + quote(account.token)
                + ",\"payment\":" + account.payment + ",\"expired\":" + account.expired + "}";
    }

    private static String date(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(time));
    }

    private static String quote(String text) {
        StringBuilder quoted = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                quoted.append('\\').append(c);
            } else if (c < 0x20) {
                quoted.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            } else {
                quoted.append(c);
            }
        }
        return quoted.append('"').toString();
    }

    private static Map<String, String> parseForm(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            body.write(buffer, 0, read);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : body.toString(StandardCharsets.UTF_8.name()).split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
