/*
 * Stand-in for the app's backend (test source; JDK HttpServer + fastjson only). State lives in memory, loaded from the
 * resource /standin/seed.json; every answer is computed from state and request. HTTP on 127.0.0.1:<httpPort>: POST <path>,
 * body {"token":..,"data":{..}} (flat = no token) -> {"code","msg","data"}: "0000" ok, "1401" unknown token, else failure
 * with a Chinese msg. Lists answer {"list","pages"} paged by pageNum/pageSize. "my" = of the token's driver.
 *
 * path                                 data -> what it does
 * user/app/version                     flat -> {version,isForced,download}
 * user/sms                             flat: phone of a driver -> random 6-digit code, printed on System.out
 * user/driver/login                    flat: phone,code -> {token}; wrong code -> 1002 验证码错误
 * user/driver/current                  -> {avatar,userName,phone,currentType,businessType}
 * user/driver/binddevice               cid,appVersion -> stored on the driver
 * user/driver/qrcode                   -> {qrCodeUrl}
 * user/driver/businesscar | car        businessType -> [my cars of it] | carId -> bound (intercity: carNum of my waiting shifts)
 * user/driver/business                 workStatus -> currentType = currentType == workStatus ? 0 : workStatus
 * user/common/addcommon | list         name,idType,idNum,phone -> rider added | page of my riders {id,name,idType,idNum,phone}
 * line/shift/current                   -> my next shift not yet started, with seatList (null if none)
 * line/shift/detail/dispatcher         id -> my shift with seatList
 * line/shift/list                      lineName,startDate,status "1" waiting/"2" departed -> page of my shifts
 * line/seat/lock | unlock              id -> seat 1 -> 2 locked by me | 2/3/5 -> 1 (shift lockTag 1; lock: not started)
 * order/phonevirtual/config            seatId -> {name,idNum,idType} on file, or null
 * order/phonevirtual/drivercall        intercityOrderId|orderId -> masked number (data = the number)
 * order/intercity/aboardordebus        intercityOrderId,type 0: order 6/7 -> 8, seat 16 (needs identity) | 1: 8 -> 11, seat 11
 * order/intercity/seat                 seatId -> its order with shunt[2]
 * order/intercity/passengers           shiftId -> [paid orders of the shift] (plain list)
 * order/intercity/assitorder/premium   shiftId,type 1 start/2 end,location -> {premium} by distance from the line's station
 * order/intercity/assitorder/add       shiftId,seatId,passengerName,phone,idNum,idType,isChild[,startAddress,startLocation,endAddress,
 *                                      endLocation] -> seat 1 (2 locked by me) -> 4, new order 4 (seat price + premiums) -> {orderNo,price}
 * order/intercity/assitorder/list      -> page of orders I placed
 * order/intercity/refund               orderId (placed by me, 6/7) -> order 12, seat 1
 * order/shuntorder/changeaddressofshuntorderbefore  intercityOrderId -> pending change (SpreadPrice) | null | failure
 * order/shuntorder/changeaddress       intercityOrderId,clickTag,address,location -> pending SpreadPrice if dearer, else applied
 * order/shuntorder/intercityordersearchpickupanddelivery  order_type,shunt_type,shuntTime,start*|end* -> side shuntStatus
 *                                      1 (+ pool shunt order) or 2
 * order/shuntorder/addmessageofpassager intercityoederId,passagerName,idNum,idType,isChild -> identity; seat 12/14 -> 13/15;
 *                                      for my chartered order (id "ch..") also phone (11 digits)
 * order/shuntorder/cheakpaystatus      addressOfrecordId -> 0000 only if paid
 * order/shuntorder/canceladdresschange addresschangeId -> cancelled (a pending change lapses after 10 min)
 * order/shuntorder/orderpool           dispacherType -> page of unassigned shunt orders
 * order/shuntorder/acceptshuntorder    id -> unassigned shunt order mine, status 1; taken -> 订单已被抢
 * order/shuntorder/shuntorderlistofdriver  status "0" all/"1" unfinished/"2" finished -> page of mine
 * order/shuntorder/messagerecord       -> page of my messages, newest first
 * order/shuntorder/getbillofdriver     billType -> {totalPrice,list:[{id,note,amount,createTime,billType}]}
 * order/shuntorder/getbillsdetaisbyone id -> my bill
 * order/cityorder/cityorderlistofdriver type "0" mine/"1" mine 1-6/"2" mine 7/"3" unassigned pool -> page
 * order/cityorder/pickup               id,pickupLocation -> pool order mine, or mine 1 -> 2
 * order/cityorder/arrived|aboard|debus 2 -> 3 | 3 -> 4 | 4 -> 6 + computed price (as getchargeofdriver)
 * order/cityorder/getchargeofdriver    id -> {id,initiatePrice,actualDistance,waitingTime,deadheadKilometres,totalPrice}
 * order/cityorder/verifybillofdriver   id,otherPrice,note,totalPrice -> 6 -> 7
 * order/cityorder/acceptcityorder      shuntOrderid -> unassigned order mine, status 1
 * order/cityorder/denycityorder        id -> my denyCount - 1 (refused at 0); not offered to me again
 * order/charteredorder/list            status (-1 all) -> page of mine
 * order/invoice/listorder              type "1" intercity/"3" city -> page of my invoiceable bills
 * order/invoice/apply | back           ids,type,invoiceUp,.. -> invoice 0 over the bills | id (status 0) -> -1, bills free again
 * order/invoice/historylist | details  -> page of mine, newest first | id -> one (+pdfUrl if electronic and issued)
 * order/wxpay/driver/unifiedorder      orderId (id/orderNo of my unpaid order) -> {appid,partnerid,prepayid,noncestr,timestamp,sign}
 * order/wxpay/driver/native            orderId = a pending addresschangeId -> the same
 * GET img/qrcode-<driver>.png          200px QR PNG of <base>driver?id=<driver> (unknown driver -> 404)
 * GET img/pay-<addresschangeId>.png    QR PNG of weixin://wxpay/bizpayurl?pr=<id>_<spreadPrice in fen> (not pending/unknown -> 404)
 * GET img/.. | file/..                 else a 1x1 PNG | a generated file (invoice-<id>.pdf, the apk)
 * Nothing pays (no WeChat here): nothing marks an order or address change paid. Socket 127.0.0.1:<socketPort>: JSON lines, first {"token"}, then
 * {"type":"heartbeat","latitude","longitude","address"} -> the driver's connections/latitude/longitude/address/heartbeats.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class StandInServer {
    /** The backend's state: records (fastjson objects with the seed's field names) by id. */
    public static class State {
        public final Map<String, JSONObject> drivers = new LinkedHashMap<>(), cars = new LinkedHashMap<>(), lines = new LinkedHashMap<>(),
                shifts = new LinkedHashMap<>(), seats = new LinkedHashMap<>(), orders = new LinkedHashMap<>(),
                addressChanges = new LinkedHashMap<>(), cityOrders = new LinkedHashMap<>(), shuntOrders = new LinkedHashMap<>(),
                charteredOrders = new LinkedHashMap<>(), bills = new LinkedHashMap<>(), invoices = new LinkedHashMap<>(),
                messages = new LinkedHashMap<>(), riders = new LinkedHashMap<>();
        public final Map<String, String> sms = new HashMap<>();
        public JSONObject version;
    }

    static class Fail extends RuntimeException {
        final String code;
        Fail(String code, String msg) { super(msg); this.code = code; }
    }

    private static final String[] SHUNT = {"id", "orderNum", "intercityOrderId", "type", "status", "dispacherType", "passengerName",
            "phone", "address", "position", "stationName", "shuntTime", "price"};
    private static final String[] CITY = {"id", "orderNum", "status", "cityorderType", "startAdress", "startAdressLocal", "endAddress",
            "endAddressLocal", "phone", "estimatedTimeOfDeparture", "theoryPrice", "totalPrice"};
    private static final String[] PRICE = {"id", "initiatePrice", "actualDistance", "waitingTime", "deadheadKilometres", "totalPrice"};
    private static StandInServer running;
    public final State state = new State();
    public final int httpPort, socketPort;
    private HttpServer http;
    private ServerSocket socket;
    private ExecutorService pool;
    private final Set<Socket> clients = Collections.synchronizedSet(new HashSet<>());
    private final Random random = new Random();
    private int seq = 1000;
    private String okMsg;

    public static synchronized StandInServer start(int httpPort, int socketPort) {
        if (running == null) {
            StandInServer s = new StandInServer(httpPort, socketPort);
            try {
                s.open();
            } catch (IOException e) {
                s.stop();
                throw new UncheckedIOException(e);
            }
            running = s;
        }
        return running;
    }

    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080, args.length > 1 ? Integer.parseInt(args[1]) : 18081);
        System.out.println("stand-in server on http://127.0.0.1:" + s.httpPort + "/ , socket " + s.socketPort);
    }

    StandInServer(int httpPort, int socketPort) {
        this.httpPort = httpPort;
        this.socketPort = socketPort;
        load();
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
        close(socket);
        synchronized (clients) { for (Socket c : clients) close(c); }
        synchronized (StandInServer.class) { if (running == this) running = null; }
    }

    // ---- for tests
    public synchronized String smsCode(String phone) { return state.sms.get(phone); }

    public synchronized JSONObject driverByToken(String token) { return first(state.drivers, d -> d.getString("token").equals(token)); }

    // ---- plumbing
    private void open() throws IOException {
        pool = Executors.newFixedThreadPool(4, r -> daemon(r, false));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(pool);
        http.start();
        socket = new ServerSocket();
        socket.bind(new InetSocketAddress("127.0.0.1", socketPort));
        daemon(() -> {
            try {
                while (true) {
                    Socket c = socket.accept();
                    clients.add(c);
                    daemon(() -> connection(c), true);
                }
            } catch (IOException ignored) { }
        }, true);
    }

    private static Thread daemon(Runnable r, boolean start) {
        Thread t = new Thread(r, "standin");
        t.setDaemon(true);
        if (start) t.start();
        return t;
    }

    private static void close(Closeable c) { try { if (c != null) c.close(); } catch (IOException ignored) { } }

    private void connection(Socket c) {
        JSONObject driver = null;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                JSONObject m;
                try { m = JSON.parseObject(line); } catch (RuntimeException e) { continue; }
                if (m == null) continue;
                synchronized (this) {
                    if (driver == null) {
                        if ((driver = driverByToken(m.getString("token"))) == null) return;
                        driver.put("connections", driver.getIntValue("connections") + 1);
                    }
                    if ("heartbeat".equals(m.getString("type")))
                        put(driver, "latitude", m.get("latitude"), "longitude", m.get("longitude"), "address", m.get("address"),
                                "heartbeats", driver.getIntValue("heartbeats") + 1);
                }
            }
        } catch (IOException ignored) {
        } finally {
            clients.remove(c);
            close(c);
            if (driver != null) synchronized (this) { driver.put("connections", driver.getIntValue("connections") - 1); }
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", ""), type = "application/json; charset=UTF-8";
        byte[] out;
        int status = 200;
        if (path.startsWith("img/")) {
            out = image(path.substring(4));
            type = "image/png";
            if (out == null) {
                out = "not found".getBytes(StandardCharsets.UTF_8);
                type = "text/plain";
                status = 404;
            }
        } else if (path.startsWith("file/")) {
            out = file(path.substring(5)).getBytes(StandardCharsets.UTF_8);
            type = path.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
        } else {
            String code = "0000", msg, data = "null", text = read(ex.getRequestBody()).trim();
            synchronized (this) {
                okMsg = "成功";
                try {
                    data = JSON.toJSONString(call(path, text.isEmpty() ? new JSONObject() : JSON.parseObject(text)));
                    msg = okMsg;
                } catch (Fail f) {
                    code = f.code;
                    msg = f.getMessage();
                    if (code.equals("1404")) status = 404;
                } catch (RuntimeException e) {
                    code = "1000";
                    msg = "请求参数错误";
                }
            }
            out = ("{\"code\":\"" + code + "\",\"msg\":" + JSON.toJSONString(msg) + ",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    /** qrcode-<driver>.png: the driver's code; pay-<change>.png: a pending change's WeChat pay link; null if neither is found. */
    private synchronized byte[] image(String name) throws IOException {
        java.util.regex.Matcher n = java.util.regex.Pattern.compile("(qrcode|pay)-(.*)\\.png").matcher(name);
        if (!n.matches())
            return Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
        String id = n.group(2);
        boolean qrcode = n.group(1).equals("qrcode");
        JSONObject r = (qrcode ? state.drivers : state.addressChanges).get(id);
        if (r == null || !qrcode && !pending(r)) return null;
        // The pr value is built locally from the change id and the amount in fen. With WeChat
        // native pay, the pr link comes from WeChat's own code_url, so scanning this one reaches
        // no real payment.
        String content = qrcode ? base() + "driver?id=" + id
                : "weixin://wxpay/bizpayurl?pr=" + id + "_" + Math.round(r.getDoubleValue("spreadPrice") * 100);
        int size = 200;
        com.google.zxing.common.BitMatrix m;
        try {
            m = new com.google.zxing.qrcode.QRCodeWriter().encode(content, com.google.zxing.BarcodeFormat.QR_CODE, size, size,
                    Collections.singletonMap(com.google.zxing.EncodeHintType.MARGIN, 1));
        } catch (com.google.zxing.WriterException e) { throw new IOException(e); }
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(size, size, java.awt.image.BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < size; y++) for (int x = 0; x < size; x++) img.setRGB(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", buf);
        return buf.toByteArray();
    }

    private String file(String name) {
        JSONObject inv = state.invoices.get(name.replaceFirst("^invoice-(.*)\\.pdf$", "$1"));
        return inv == null ? "stand-in " + name : "%PDF-1.4\n% stand-in invoice " + inv.get("id") + " " + inv.get("invoiceAmount") + "\n%%EOF\n";
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return buf.toString("UTF-8");
    }

    @SuppressWarnings("unchecked")
    private void load() {
        JSONObject seed;
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin/seed.json")) {
            seed = JSON.parseObject(read(Objects.requireNonNull(in, "resource /standin/seed.json")));
            state.version = seed.getJSONObject("version");
            for (java.lang.reflect.Field f : State.class.getFields())
                if (seed.get(f.getName()) instanceof JSONArray)
                    for (Object o : seed.getJSONArray(f.getName()))
                        ((Map<String, JSONObject>) f.get(state)).put(((JSONObject) o).getString(f.getName().equals("cars") ? "carId" : "id"), (JSONObject) o);
        } catch (IOException | IllegalAccessException e) { throw new IllegalStateException(e); }
        long now = System.currentTimeMillis();  // the seed's relative times become times around now
        for (JSONObject sh : state.shifts.values()) sh.put("date", fmt(now + sh.getLongValue("day") * 86400000L, "yyyy-MM-dd"));
        for (JSONObject o : state.orders.values()) if (!o.containsKey("shunt")) o.put("shunt", stationShunt(line(state.shifts.get(o.getString("shiftId")))));
        for (JSONObject c : state.cityOrders.values()) c.put("estimatedTimeOfDeparture", fmt(now + c.getLongValue("departIn") * 60000L, "yyyy-MM-dd HH:mm:ss"));
        for (JSONObject ac : state.addressChanges.values()) ac.put("time", now - ac.getLongValue("minutesAgo") * 60000L);
    }

    // ---- the endpoints
    private Object call(String path, JSONObject body) {
        JSONObject d = body.get("data") instanceof JSONObject ? body.getJSONObject("data") : body;
        long now = System.currentTimeMillis();
        switch (path) {
            case "user/app/version": {
                JSONObject v = (JSONObject) state.version.clone();
                if (v.getString("download").startsWith("/")) v.put("download", base() + v.getString("download").substring(1));
                return v;
            }
            case "user/sms": {
                String phone = str(d, "phone"), code = String.format("%06d", random.nextInt(1000000));
                check(first(state.drivers, x -> x.getString("phone").equals(phone)) != null, "1003", "该手机号未注册");
                state.sms.put(phone, code);
                System.out.println("[stand-in SMS] " + phone + " 验证码 " + code);
                okMsg = "验证码已发送";
                return null;
            }
            case "user/driver/login": {
                String phone = str(d, "phone");
                check(!phone.isEmpty() && str(d, "code").equals(state.sms.get(phone)), "1002", "验证码错误");
                state.sms.remove(phone);
                return obj("token", first(state.drivers, x -> x.getString("phone").equals(phone)).getString("token"));
            }
        }
        JSONObject me = driverByToken(body.getString("token"));
        check(me != null, "1401", "登录已过期");
        String my = me.getString("id");
        Predicate<JSONObject> mine = x -> my.equals(x.getString("driverId"));
        switch (path) {
            // ---- user/*
            case "user/driver/current":
                return pick(me, "id", "avatar", "userName", "phone", "currentType", "businessType");
            case "user/driver/binddevice":
                put(me, "cid", str(d, "cid"), "appVersion", str(d, "appVersion"));
                return null;
            case "user/driver/qrcode":
                return obj("qrCodeUrl", base() + "img/qrcode-" + my + ".png");
            case "user/driver/businesscar":
                return list(state.cars, mine.and(c -> c.getString("businessType").equals(str(d, "businessType"))));
            case "user/driver/car": {
                JSONObject car = own(state.cars, str(d, "carId"), mine, "车辆不存在");
                String bt = car.getString("businessType");
                for (JSONObject c : list(state.cars, mine.and(c -> c.getString("businessType").equals(bt)))) c.put("bind", c == car ? 1 : 0);
                if (bt.equals("1")) for (JSONObject sh : list(state.shifts, mine.and(sh -> start(sh) > now))) sh.put("carNum", car.getString("carNum"));
                okMsg = "绑定车辆成功";
                return null;
            }
            case "user/driver/business": {
                String ws = str(d, "workStatus");
                check(me.getJSONArray("businessType").contains(ws), "未开通该业务");
                me.put("currentType", me.getString("currentType").equals(ws) ? 0 : Integer.parseInt(ws));
                return null;
            }
            case "user/common/addcommon": {
                check(!str(d, "name").isEmpty() && !str(d, "idNum").isEmpty()
                        && Arrays.asList("idcard", "passport", "borderCard").contains(str(d, "idType")), "请填写完整的乘客信息");
                check(str(d, "phone").matches("\\d{11}"), "手机号格式不正确");
                String id = "r" + (++seq);
                state.riders.put(id, put(pick(d, "name", "idType", "idNum", "phone"), "id", id, "driverId", my));
                okMsg = "添加成功";
                return null;
            }
            case "user/common/list":
                return page(list(state.riders, mine), d, "id", "name", "idType", "idNum", "phone");

            // ---- line/*
            case "line/shift/current":
                return list(state.shifts, mine.and(sh -> start(sh) > now)).stream().min(Comparator.comparingLong(this::start))
                        .map(sh -> shift(sh, my, true)).orElse(null);
            case "line/shift/detail/dispatcher":
                return shift(own(state.shifts, str(d, "id"), mine, "班次不存在"), my, true);
            case "line/shift/list": {
                String ln = str(d, "lineName"), date = str(d, "startDate"), st = str(d, "status");
                return page(list(state.shifts, mine.and(sh -> (ln.isEmpty() || line(sh).getString("lineName").equals(ln))
                        && (date.isEmpty() || sh.getString("date").equals(date)))).stream().sorted(Comparator.comparingLong(this::start))
                        .map(sh -> shift(sh, my, false)).filter(v -> st.isEmpty() || v.getString("status").equals(st))
                        .collect(Collectors.toList()), d);
            }
            case "line/seat/lock": {
                JSONObject seat = seat(str(d, "id"), my), sh = state.shifts.get(seat.getString("shiftId"));
                check(sh.getIntValue("lockTag") == 1, "该班次不允许锁票");
                check(start(sh) > now, "班次已发车");
                check(seat.getIntValue("status") == 1, "该座位不可锁定");
                put(seat, "status", 2, "lockedBy", my);
                okMsg = "锁票成功";
                return null;
            }
            case "line/seat/unlock": {
                JSONObject seat = seat(str(d, "id"), my);
                check(state.shifts.get(seat.getString("shiftId")).getIntValue("lockTag") == 1, "该班次不允许解锁");
                check(Arrays.asList(2, 3, 5).contains(seat.getIntValue("status")), "该座位未锁定");
                seat.put("status", 1);
                seat.remove("lockedBy");
                okMsg = "解锁成功";
                return null;
            }

            // ---- order/phonevirtual/*, order/intercity/*
            case "order/phonevirtual/config": {
                JSONObject o = state.orders.get(seat(str(d, "seatId"), my).getString("orderId"));
                return o == null || empty(o.getString("idNum")) ? null : put(pick(o, "idNum", "idType"), "name", o.getString("passengerName"));
            }
            case "order/phonevirtual/drivercall": {
                JSONObject o = myOrder(str(d, d.containsKey("intercityOrderId") ? "intercityOrderId" : "orderId"), my);
                return "170" + String.format("%08d", Math.abs((o.getString("phone") + my).hashCode()) % 100000000);
            }
            case "order/intercity/aboardordebus": {
                JSONObject o = myOrder(str(d, "intercityOrderId"), my), seat = state.seats.get(o.getString("seatId"));
                int st = o.getIntValue("status");
                if (d.getIntValue("type") == 0) {
                    check(st == 6 || st == 7, "当前订单状态不能上车");
                    check(!empty(o.getString("idNum")) || o.getIntValue("isChild") == 1, "不存在乘客信息，请添加乘客信息！");
                    o.put("status", 8);
                    seat.put("status", 16);
                    okMsg = "上车成功";
                } else {
                    check(st == 8, "乘客尚未上车");
                    o.put("status", 11);
                    seat.put("status", 11);
                    okMsg = "下车成功";
                }
                return null;
            }
            case "order/intercity/seat": {
                JSONObject o = state.orders.get(seat(str(d, "seatId"), my).getString("orderId"));
                check(o != null, "该座位暂无订单");
                JSONObject sh = state.shifts.get(o.getString("shiftId")), r = pick(shift(sh, my, false), "startCity", "endCity", "weekend", "startTime");
                long t = start(sh), end = t + line(sh).getLongValue("hours") * 3600000L;
                put(r, "seatNum", state.seats.get(o.getString("seatId")).getString("seatNum"), "startDate", sh.getString("date"),
                        "startTimestamp", t, "endTimestamp", end);
                JSONArray shunt = new JSONArray();
                for (Object e : o.getJSONArray("shunt")) {
                    JSONObject s = (JSONObject) ((JSONObject) e).clone();
                    if (!s.containsKey("time")) s.put("time", fmt(s.getIntValue("type") == 1 ? t - 3600000L : end, "yyyy-MM-dd HH:mm:ss"));
                    shunt.add(s);
                }
                r.putAll(pick(o, "id", "orderNo", "status", "passengerName", "phone", "amount", "isEndorse"));
                return put(r, "shunt", shunt);
            }
            case "order/intercity/passengers": {
                String id = own(state.shifts, str(d, "shiftId"), mine, "班次不存在").getString("id");
                return list(state.orders, o -> o.getString("shiftId").equals(id) && Arrays.asList(6, 7, 8, 9, 11).contains(o.getIntValue("status")))
                        .stream().sorted(Comparator.comparingInt(o -> state.seats.get(o.getString("seatId")).getIntValue("seatNum")))
                        .map(o -> passenger(o, "id", "orderNo", "seatId", "passengerName", "phone", "idType", "idNum", "status", "amount"))
                        .collect(Collectors.toList());
            }
            case "order/intercity/assitorder/premium":
                return obj("premium", price(km(line(own(state.shifts, str(d, "shiftId"), mine, "班次不存在"))
                        .getString(("2".equals(str(d, "type")) ? "end" : "start") + "StationPosition"), str(d, "location"))));
            case "order/intercity/assitorder/add": {
                JSONObject sh = own(state.shifts, str(d, "shiftId"), mine, "班次不存在"), seat = seat(str(d, "seatId"), my);
                check(seat.getString("shiftId").equals(sh.getString("id")), "座位不属于该班次");
                check(sh.getIntValue("buyFlag") == 1, "不允许代替客下单！");
                check(start(sh) > now, "班次已发车");
                check(seat.getIntValue("status") == 1 || seat.getIntValue("status") == 2 && my.equals(seat.getString("lockedBy")), "该座位不可售");
                check(!str(d, "passengerName").isEmpty() && str(d, "phone").matches("\\d{11}"), "请填写乘客姓名和手机号");
                String id = "o" + (++seq);
                JSONArray shunt = stationShunt(line(sh));
                double amount = Double.parseDouble(sh.getString("seatPrice"));
                for (int i = 0; i < 2; i++) {  // a chosen boarding / alighting place replaces the station, at its premium
                    String p = i == 0 ? "start" : "end", loc = str(d, p + "Location");
                    if (str(d, p + "Address").isEmpty()) continue;
                    double km = km(line(sh).getString(p + "StationPosition"), loc), premium = price(km);
                    amount += premium;
                    shunt.getJSONObject(i).fluentPut("address", str(d, p + "Address")).fluentPut("position", loc).fluentPut(p + "Price", premium)
                            .put("distance", String.format("%.1f公里", km));
                }
                JSONObject o = put(pick(d, "passengerName", "phone", "idNum", "idType", "isChild"), "id", id,
                        "orderNo", "IC" + fmt(now, "yyyyMMdd") + seq, "shiftId", sh.getString("id"), "seatId", seat.getString("id"), "status", 4,
                        "amount", String.format("%.2f", amount), "isEndorse", 0, "assistDriverId", my, "createTime", fmt(now, "yyyy-MM-dd HH:mm:ss"),
                        "shunt", shunt);
                state.orders.put(id, o);
                put(seat, "status", 4, "orderId", id).remove("lockedBy");
                return obj("orderNo", o.getString("orderNo"), "price", o.getString("amount"));
            }
            case "order/intercity/assitorder/list": {
                List<JSONObject> l = list(state.orders, o -> my.equals(o.getString("assistDriverId")));
                Collections.reverse(l);
                return page(l.stream().map(o -> passenger(o, "id", "orderNo", "shiftId", "passengerName", "phone", "status", "amount", "createTime"))
                        .collect(Collectors.toList()), d);
            }
            case "order/intercity/refund": {
                JSONObject o = myOrder(str(d, "orderId"), my), seat = state.seats.get(o.getString("seatId"));
                check(my.equals(o.getString("assistDriverId")), "只能退订本人代下的订单");
                check(o.getIntValue("status") == 6 || o.getIntValue("status") == 7, "当前订单状态不可退票");
                put(o, "status", 12, "isEndorse", 1);
                seat.put("status", 1);
                seat.remove("orderId");
                okMsg = "退票成功";
                return null;
            }

            // ---- order/shuntorder/*
            case "order/shuntorder/changeaddressofshuntorderbefore": {
                JSONObject o = myOrder(str(d, "intercityOrderId"), my), ac = pendingChange(o);
                if (ac != null) return spread(ac);
                check(Arrays.asList(6, 7, 8).contains(o.getIntValue("status")), "当前订单状态不可修改地址");
                return null;
            }
            case "order/shuntorder/changeaddress": {
                JSONObject o = myOrder(str(d, "intercityOrderId"), my), e = shuntSide(o, str(d, "clickTag"));
                check(Arrays.asList(6, 7, 8).contains(o.getIntValue("status")), "当前订单状态不可修改地址");
                check(pendingChange(o) == null, "存在未支付的地址变更");
                check(e.getIntValue("shuntStatus") == 0, "该地址已确认，不可修改");
                check(!str(d, "address").isEmpty(), "请填写新地址");
                double price = price(km(e.getString("position"), str(d, "location")));
                if (price <= 0) {
                    applyAddress(o, str(d, "clickTag"), str(d, "address"), str(d, "location"));
                    okMsg = "修改成功";
                    return null;
                }
                String id = "ac" + (++seq);
                JSONObject ac = obj("id", id, "orderId", o.getString("id"), "driverId", my, "side", str(d, "clickTag"), "before", e.getString("address"),
                        "after", str(d, "address"), "location", str(d, "location"), "spreadPrice", price, "time", now, "state", 0);
                state.addressChanges.put(id, ac);
                return spread(ac);
            }
            case "order/shuntorder/intercityordersearchpickupanddelivery": {
                JSONObject o = myOrder(str(d, "intercityOrderId"), my);
                boolean start = "0".equals(str(d, "order_type")), shunt = "0".equals(str(d, "shunt_type"));
                String p = start ? "start" : "end", addr = str(d, p + "Address"), loc = str(d, p + "Location");
                check(Arrays.asList(6, 7, 8).contains(o.getIntValue("status")), "当前订单状态不可分流");
                JSONObject e = shuntSide(o, p + "_place");
                check(e.getIntValue("shuntStatus") == 0, "已确认过，不能重复提交");
                e.put("shuntStatus", shunt ? 1 : 2);
                if (!addr.isEmpty()) e.put("address", addr);
                if (!loc.isEmpty()) e.put("position", loc);
                if (!str(d, "shuntTime").isEmpty()) e.put("time", str(d, "shuntTime"));
                if (start && o.getIntValue("status") == 7) o.put("status", 6);
                if (shunt) {
                    String id = "so" + (++seq);
                    state.shuntOrders.put(id, put(pick(o, "passengerName", "phone"), "id", id, "orderNum", "SO" + fmt(now, "yyyyMMdd") + seq,
                            "intercityOrderId", o.getString("id"), "type", start ? 1 : 2, "status", 0, "dispacherType", 2, "address", e.get("address"),
                            "position", e.get("position"), "stationName", line(state.shifts.get(o.getString("shiftId"))).get(p + "Station"),
                            "shuntTime", str(e, "time"), "price", e.get(p + "Price")));
                }
                return null;
            }
            case "order/shuntorder/addmessageofpassager": {  // intercity order, or (with phone) my chartered order
                String id = str(d, "intercityoederId");
                check(!str(d, "passagerName").isEmpty() && (d.getIntValue("isChild") == 1 || !str(d, "idNum").isEmpty() && !str(d, "idType").isEmpty()), "请填写完整的乘客信息");  // a child needs only a name
                JSONObject ch = state.charteredOrders.get(id), o = ch != null && mine.test(ch) ? ch : myOrder(id, my);
                if (o == ch) check(str(d, "phone").matches("\\d{11}"), "手机号格式不正确");
                put(o, "passengerName", str(d, "passagerName"), "idNum", str(d, "idNum"), "idType", str(d, "idType"), "isChild", d.getIntValue("isChild"));
                if (o == ch) ch.put("phone", str(d, "phone"));
                JSONObject seat = state.seats.get(o.getString("seatId"));
                int st = seat == null ? 0 : seat.getIntValue("status");
                if (st == 12 || st == 14) seat.put("status", st + 1);
                return "乘客信息已添加";
            }
            case "order/shuntorder/cheakpaystatus":
                check(own(state.addressChanges, str(d, "addressOfrecordId"), mine, "地址变更记录不存在").getIntValue("state") == 1, "未支付");
                okMsg = "已支付";
                return null;
            case "order/shuntorder/canceladdresschange":
                check(pending(own(state.addressChanges, str(d, "addresschangeId"), mine, "地址变更记录不存在")), "该地址变更已支付或已取消");
                state.addressChanges.get(str(d, "addresschangeId")).put("state", 2);
                okMsg = "已取消";
                return null;
            case "order/shuntorder/orderpool":
                return page(list(state.shuntOrders, s -> s.getIntValue("status") == 0
                        && (str(d, "dispacherType").isEmpty() || s.getString("dispacherType").equals(str(d, "dispacherType")))), d, SHUNT);
            case "order/shuntorder/shuntorderlistofdriver": {
                String st = str(d, "status");
                return page(list(state.shuntOrders, mine.and(s -> st.isEmpty() || st.equals("0") || s.getString("status").equals(st))), d, SHUNT);
            }
            case "order/shuntorder/acceptshuntorder": {
                JSONObject so = own(state.shuntOrders, str(d, "id"), x -> true, "订单不存在");
                check(so.getIntValue("status") == 0 && !so.containsKey("driverId"), "订单已被抢");
                put(so, "driverId", my, "status", 1);
                okMsg = "抢单成功";
                return null;
            }
            case "order/shuntorder/messagerecord": {
                List<JSONObject> l = list(state.messages, mine);
                Collections.reverse(l);
                return page(l, d, "id", "messageRecordTime", "messageRecordTimeContent");
            }
            case "order/shuntorder/getbillofdriver": {
                String bt = str(d, "billType");
                List<JSONObject> l = list(state.bills, mine.and(b -> bt.isEmpty() || b.getString("billType").equals(bt)));
                return obj("totalPrice", String.format("%.2f", l.stream().mapToDouble(b -> b.getDoubleValue("amount")).sum()), "list",
                        l.stream().map(b -> put(pick(b, "id", "amount", "createTime", "billType"), "note", b.get("notes"))).collect(Collectors.toList()));
            }
            case "order/shuntorder/getbillsdetaisbyone":
                return pick(own(state.bills, str(d, "id"), mine, "账单不存在"), "id", "notes", "userType", "amount", "billType", "businessType",
                        "createTime", "sourceId");

            // ---- order/cityorder/*, order/charteredorder/*
            case "order/cityorder/cityorderlistofdriver": {
                String t = str(d, "type");
                return page(list(state.cityOrders, t.equals("3") ? c -> c.getIntValue("status") == 0 && !c.containsKey("driverId") && !denied(c, my)
                        : mine.and(c -> t.equals("1") ? c.getIntValue("status") >= 1 && c.getIntValue("status") <= 6
                        : !t.equals("2") || c.getIntValue("status") == 7)), d, CITY);
            }
            case "order/cityorder/pickup": {
                JSONObject c = cityOrder(str(d, "id"));
                if (!c.containsKey("driverId")) {
                    check(c.getIntValue("status") == 0 && !denied(c, my), "订单已失效");
                    c.put("driverId", my);
                } else check(mine.test(c), "订单已被其他司机接单");
                check(c.getIntValue("status") <= 1, "订单状态异常");
                put(c, "status", 2, "pickupLocation", str(d, "pickupLocation"));
                okMsg = "接单成功";
                return null;
            }
            case "order/cityorder/arrived":
                step(d, my, 2, "arriveLocation");
                return null;
            case "order/cityorder/aboard":
                step(d, my, 3, "aboardAddressLocation").put("aboardAddress", str(d, "aboardAddress"));
                return null;
            case "order/cityorder/debus": {
                JSONObject c = step(d, my, 4, "debusAddressLocation");
                double dist = Math.round(km(c.getString("aboardAddressLocation"), c.getString("debusAddressLocation")) * 10) / 10.0;
                long wait = (c.getLongValue("t4") - c.getLongValue("t3")) / 60000;
                put(c, "debusAddress", str(d, "debusAddress"), "initiatePrice", 10.0, "actualDistance", dist, "waitingTime", wait,
                        "deadheadKilometres", Math.round(km(c.getString("pickupLocation"), c.getString("startAdressLocal")) * 10) / 10.0,
                        "totalPrice", Math.round((10.0 + Math.max(0, dist - 3) * 2.5 + wait * 0.5) * 100) / 100.0);  // 10元 + 2.5元/km beyond 3 km + 0.5元/min waited
                return pick(c, PRICE);
            }
            case "order/cityorder/getchargeofdriver": {
                JSONObject c = cityOrder(str(d, "id"));
                check(mine.test(c) && c.getIntValue("status") >= 6, "订单尚未结束");
                return pick(c, PRICE);
            }
            case "order/cityorder/verifybillofdriver": {
                JSONObject c = cityOrder(str(d, "id"));
                check(mine.test(c) && c.getIntValue("status") == 6, "订单状态异常");
                put(c, "otherPrice", d.getDoubleValue("otherPrice"), "note", str(d, "note"), "totalPrice", d.getDoubleValue("totalPrice"), "status", 7);
                okMsg = "操作成功";
                return null;
            }
            case "order/cityorder/acceptcityorder": {
                JSONObject c = cityOrder(str(d, "shuntOrderid"));
                check(c.getIntValue("status") == 0 && !c.containsKey("driverId"), "订单已被其他司机接单");
                put(c, "driverId", my, "status", 1);
                okMsg = "接单成功";
                return null;
            }
            case "order/cityorder/denycityorder": {
                JSONObject c = cityOrder(str(d, "id"));
                check(c.getIntValue("status") == 0 && !c.containsKey("driverId"), "订单已被接单");
                check(me.getIntValue("denyCount") > 0, "本月拒单次数已用完");
                me.put("denyCount", me.getIntValue("denyCount") - 1);
                if (!c.containsKey("deniedBy")) c.put("deniedBy", new JSONArray());
                c.getJSONArray("deniedBy").add(my);
                okMsg = "拒单成功";
                return null;
            }
            case "order/charteredorder/list": {
                int st = str(d, "status").isEmpty() ? -1 : d.getIntValue("status");
                return page(list(state.charteredOrders, mine.and(c -> st == -1 || c.getIntValue("status") == st)), d,
                        "id", "orderNum", "startAddress", "endAddress", "startTime", "status", "price");
            }

            // ---- order/invoice/*
            case "order/invoice/listorder":
                return page(list(state.bills, b -> invoiceable(b, my) && b.getString("businessType").equals(str(d, "type"))).stream().map(b -> put(pick(b,
                        "id", "invoiceAmountAvailable", "amount", "createTime", "businessType", "sourceId"), "note", b.get("notes"))).collect(Collectors.toList()), d);
            case "order/invoice/apply": {
                List<JSONObject> bills = new ArrayList<>();
                for (String id : str(d, "ids").split(",")) {
                    JSONObject b = state.bills.get(id.trim());
                    check(b != null && invoiceable(b, my), "所选账单不可开票");
                    bills.add(b);
                }
                check(!str(d, "invoiceUp").isEmpty(), "请填写发票抬头");
                String id = "i" + (++seq);
                state.invoices.put(id, put(pick(d, "invoiceUp", "invoiceNumber", "companyPhone", "bankAccount", "invoiceContent", "recipient",
                        "contactPhone", "contactAddress"), "id", id, "driverId", my, "status", 0, "type", d.getIntValue("type"),
                        "invoiceType", d.getIntValue("invoiceType"), "upType", d.getIntValue("upType"), "noteResult", str(d, "remark"),
                        "invoiceAmount", Math.round(bills.stream().mapToDouble(b -> b.getDoubleValue("invoiceAmountAvailable")).sum() * 100) / 100.0,
                        "applyTimeStr", fmt(now, "yyyy-MM-dd HH:mm:ss")));
                for (JSONObject b : bills) b.put("invoiceId", id);
                okMsg = "申请成功";
                return null;
            }
            case "order/invoice/back": {
                JSONObject inv = invoice(str(d, "id"), mine);
                check(inv.getIntValue("status") == 0, "发票已开具，不能撤回");
                inv.put("status", -1);
                for (JSONObject b : list(state.bills, b -> inv.getString("id").equals(b.getString("invoiceId")))) b.remove("invoiceId");
                okMsg = "撤回成功";
                return null;
            }
            case "order/invoice/historylist": {
                List<JSONObject> l = list(state.invoices, mine.and(i -> i.getIntValue("status") >= 0));
                Collections.reverse(l);
                return page(l, d, "id", "invoiceUp", "invoiceType", "invoiceAmount", "invoiceContent", "status", "applyTimeStr");
            }
            case "order/invoice/details": {
                JSONObject inv = invoice(str(d, "id"), mine), r = (JSONObject) inv.clone();
                r.remove("driverId");
                if (inv.getIntValue("invoiceType") == 0 && inv.getIntValue("status") == 1) r.put("pdfUrl", base() + "file/invoice-" + inv.getString("id") + ".pdf");
                return r;
            }

            // ---- order/wxpay/*
            case "order/wxpay/driver/unifiedorder": {
                JSONObject o = order(str(d, "orderId"));
                check(o != null && my.equals(o.getString("assistDriverId")), "订单不存在");
                check(o.getIntValue("status") == 4, "订单无需支付");
                return prepay();
            }
            case "order/wxpay/driver/native":
                check(pending(own(state.addressChanges, str(d, "orderId"), mine, "地址变更记录不存在")), "地址变更已失效");
                return prepay();
            default:
                throw new Fail("1404", "接口不存在");
        }
    }

    // ---- views and rules
    private JSONObject shift(JSONObject sh, String my, boolean withSeats) {
        long t = start(sh);
        JSONObject v = pick(sh, "id", "shiftNum", "lineId", "carNum", "date", "startTime", "lockTag", "buyFlag");
        v.putAll(pick(line(sh), "lineName", "startCity", "endCity", "startStationId", "endStationId", "startStation", "endStation", "passStations"));
        List<JSONObject> seats = list(state.seats, s -> s.getString("shiftId").equals(sh.getString("id")));
        put(v, "weekend", "周" + "日一二三四五六".charAt(cal(t).get(Calendar.DAY_OF_WEEK) - 1), "startCurrentTimeMillis", t,
                "status", t > System.currentTimeMillis() ? "1" : "2");
        if (withSeats) v.put("seatList", seats.stream().map(s -> {
            JSONObject o = state.orders.get(s.getString("orderId"));
            return put(pick(s, "id", "seatNum", "status", "orderId"), "seatPrice", sh.getString("seatPrice"),
                    "owner", o != null && my.equals(o.getString("assistDriverId")) ? 1 : 0, "phone", o == null ? "" : o.getString("phone"));
        }).collect(Collectors.toList()));
        return v;
    }

    private JSONObject passenger(JSONObject o, String... keys) {
        return put(pick(o, keys), "seatNum", state.seats.get(o.getString("seatId")).getString("seatNum"))
                .fluentPutAll(pick(shift(state.shifts.get(o.getString("shiftId")), "", false), "shiftNum", "lineName", "startStation", "endStation", "date", "startTime"));
    }

    private static JSONArray stationShunt(JSONObject line) {
        return new JSONArray(Arrays.asList(obj("type", 1, "shuntStatus", 0, "address", line.get("startStation"), "startPrice", 0, "distance", "0公里"),
                obj("type", 2, "shuntStatus", 0, "address", line.get("endStation"), "endPrice", 0, "distance", "0公里")));
    }

    /** Price of moving a place km away (an address change, or a placed order's place from the line's station): 2元/km beyond 3 km. */
    private static double price(double km) {
        return Math.round(Math.max(0, km - 3) * 20) / 10.0;
    }

    private JSONObject spread(JSONObject ac) {
        return obj("spreadPrice", ac.getDoubleValue("spreadPrice"), "addressChangeAfter", ac.get("after"), "addressChangeBefore", ac.get("before"),
                "imgPath", base() + "img/pay-" + ac.getString("id") + ".png", "addresschangeId", ac.get("id"),
                "addresschangeTime", fmt(ac.getLongValue("time"), "yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * The prepay id is made up locally, and the sign is an MD5 over a fixed key. A real unified
     * order gets its prepay id from WeChat and signs with the merchant's key, so the WeChat client
     * cannot complete a payment with these fields.
     */
    private JSONObject prepay() {
        JSONObject p = obj("appid", "WECHAT_APP_ID_PLACEHOLDER", "partnerid", "1900000109", "prepayid", "wx" + fmt(System.currentTimeMillis(),
                "yyyyMMddHHmmss") + (++seq), "noncestr", Long.toHexString(random.nextLong()), "timestamp", "" + System.currentTimeMillis() / 1000);
        String s = "appid=" + p.get("appid") + "&noncestr=" + p.get("noncestr") + "&package=Sign=WXPay&partnerid=" + p.get("partnerid")
                + "&prepayid=" + p.get("prepayid") + "&timestamp=" + p.get("timestamp") + "&key=standin";
        StringBuilder sign = new StringBuilder();
        try {
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sign.append(String.format("%02X", b));
        } catch (java.security.NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
        return put(p, "sign", sign.toString());
    }

    private JSONObject step(JSONObject d, String my, int from, String locationKey) {
        JSONObject c = cityOrder(str(d, "id"));
        check(my.equals(c.getString("driverId")) && c.getIntValue("status") == from, "订单状态异常");
        okMsg = "操作成功";
        return put(c, "status", from == 4 ? 6 : from + 1, locationKey, str(d, locationKey), "t" + from, System.currentTimeMillis());
    }

    private boolean pending(JSONObject ac) {
        if (ac.getIntValue("state") == 0 && System.currentTimeMillis() - ac.getLongValue("time") > 600000L) ac.put("state", 2);
        return ac.getIntValue("state") == 0;
    }

    private JSONObject pendingChange(JSONObject o) {
        return first(state.addressChanges, a -> a.getString("orderId").equals(o.getString("id")) && pending(a));
    }

    private static void applyAddress(JSONObject o, String side, String address, String location) {
        JSONObject e = shuntSide(o, side);
        e.put("address", address);
        if (!empty(location)) e.put("position", location);
    }

    private static JSONObject shuntSide(JSONObject o, String side) {
        for (Object e : o.getJSONArray("shunt"))
            if (((JSONObject) e).getIntValue("type") == ("start_place".equals(side) ? 1 : 2)) return (JSONObject) e;
        throw new Fail("1001", "地址类型错误");
    }

    private static boolean invoiceable(JSONObject b, String my) {
        return my.equals(b.getString("driverId")) && !b.containsKey("invoiceId") && b.getDoubleValue("invoiceAmountAvailable") > 0;
    }

    private static boolean denied(JSONObject c, String my) { return c.containsKey("deniedBy") && c.getJSONArray("deniedBy").contains(my); }

    // ---- lookups; each fails with a Chinese msg
    private static JSONObject own(Map<String, JSONObject> m, String id, Predicate<JSONObject> mine, String msg) {
        JSONObject o = m.get(id);
        check(o != null && mine.test(o), msg);
        return o;
    }

    private JSONObject seat(String id, String my) {
        return own(state.seats, id, s -> my.equals(state.shifts.get(s.getString("shiftId")).getString("driverId")), "座位不存在");
    }

    private JSONObject myOrder(String id, String my) {
        return own(state.orders, id, o -> my.equals(state.shifts.get(o.getString("shiftId")).getString("driverId")), "订单不存在");
    }

    private JSONObject order(String idOrNo) {
        return state.orders.containsKey(idOrNo) ? state.orders.get(idOrNo) : first(state.orders, o -> o.getString("orderNo").equals(idOrNo));
    }

    private JSONObject invoice(String id, Predicate<JSONObject> mine) {
        return own(state.invoices, id, mine.and(i -> i.getIntValue("status") >= 0), "发票不存在");
    }

    private JSONObject cityOrder(String id) { return own(state.cityOrders, id, c -> true, "订单不存在"); }

    private JSONObject line(JSONObject sh) { return state.lines.get(sh.getString("lineId")); }

    private long start(JSONObject sh) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(sh.getString("date") + " " + sh.getString("startTime")).getTime();
        } catch (java.text.ParseException e) { throw new IllegalStateException(e); }
    }

    // ---- small helpers
    private String base() { return "http://127.0.0.1:" + httpPort + "/"; }

    private static void check(boolean ok, String msg) { check(ok, "1001", msg); }

    private static void check(boolean ok, String code, String msg) { if (!ok) throw new Fail(code, msg); }

    private static boolean empty(String s) { return s == null || s.isEmpty(); }

    private static String str(JSONObject d, String k) { String s = d.getString(k); return s == null ? "" : s.trim(); }

    private static JSONObject put(JSONObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static JSONObject obj(Object... kv) { return put(new JSONObject(), kv); }

    private static JSONObject pick(JSONObject src, String... keys) {
        JSONObject o = new JSONObject();
        for (String k : keys) if (src.containsKey(k)) o.put(k, src.get(k));
        return o;
    }

    private static List<JSONObject> list(Map<String, JSONObject> m, Predicate<JSONObject> f) {
        return m.values().stream().filter(f).collect(Collectors.toList());
    }

    private static JSONObject first(Map<String, JSONObject> m, Predicate<JSONObject> f) {
        return m.values().stream().filter(f).findFirst().orElse(null);
    }

    /** {"list","pages"}: the page asked by pageNum/pageSize (no pageSize = one page), showing only the given keys if any. */
    private static JSONObject page(List<JSONObject> all, JSONObject d, String... keys) {
        int size = str(d, "pageSize").isEmpty() ? Math.max(1, all.size()) : Math.max(1, d.getIntValue("pageSize"));
        int from = Math.min(all.size(), (Math.max(1, d.getIntValue("pageNum")) - 1) * size);
        return obj("list", all.subList(from, Math.min(all.size(), from + size)).stream().map(o -> keys.length == 0 ? o : pick(o, keys))
                .collect(Collectors.toList()), "pages", (all.size() + size - 1) / size);
    }

    /** Distance in km of two "lat_lng" positions; 0 if either is unreadable. */
    private static double km(String a, String b) {
        try {
            String[] p = a.split("[_,]"), q = b.split("[_,]");
            double la1 = Math.toRadians(Double.parseDouble(p[0])), la2 = Math.toRadians(Double.parseDouble(q[0]));
            double dl = Math.toRadians(Double.parseDouble(q[1]) - Double.parseDouble(p[1]));
            return 6371 * Math.acos(Math.min(1, Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dl)));
        } catch (RuntimeException e) { return 0; }
    }

    private static Calendar cal(long t) { Calendar c = Calendar.getInstance(); c.setTimeInMillis(t); return c; }

    private static String fmt(long t, String p) { return new SimpleDateFormat(p).format(new Date(t)); }
}
