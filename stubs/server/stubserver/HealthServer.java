/*
 * Stand-in for the health-house module's server: the routes of jkb.healthhouse.net.HttpHelper.Api and the html
 * pages the module's WebViews load from the same address, on 127.0.0.1, with GolfServer's plumbing. It reads its
 * records from stubs/server/health-seed.json and computes every answer from them and from the request. Every
 * non-empty koten is accepted: a seeded user's koten (the one seed.json gives that golf user) gives that user's
 * records, any other none. No koten gives HTTP 401 (HTCallback.onError); an unknown record or an empty page gives
 * data null (onEmpty).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.GolfServer.GSON;
import static stubserver.GolfServer.o;

public class HealthServer {
    /** Records per page of api/history/records, which takes no size. */
    private static final int HISTORY_PAGE_SIZE = 10;
    private static final String[] RECORD_TYPES = {"", "健康屋", "体检中心", "合作药房"};
    private static final String[] SUGAR_TYPES = {"", "空腹", "餐后", "随机"};
    private static final String BALANCED = "平和质";
    private static final String REPORT_PAGE = "paopao/weixin/jkbao/report.html";
    /** The values of each type of api/history/list (ListShowFragment's numbering). */
    private static final Map<Integer, String[]> DAILY_FIELDS = new HashMap<>();

    static {
        DAILY_FIELDS.put(1, new String[]{"height", "weight"});
        DAILY_FIELDS.put(2, new String[]{"heartRate"});
        DAILY_FIELDS.put(3, new String[]{"bloodOxygen"});
        DAILY_FIELDS.put(4, new String[]{"systolicPressure", "diastolicPressure"});
        DAILY_FIELDS.put(5, new String[]{"fastingSugar", "afterBreakfastSugar", "beforeLunchSugar", "afterLunchSugar", "beforeDinnerSugar", "afterDinnerSugar", "beforeSleepSugar"});
        DAILY_FIELDS.put(6, new String[]{"temperature"});
        DAILY_FIELDS.put(7, new String[]{"waist"});
    }

    /** The pages' side: each function the module calls with javascript: draws what it is given or what it fetches here. */
    private static final String SCRIPT = ""
            + "function put(h){document.getElementById('content').innerHTML=h;}\n"
            + "function show(h,l){put('<h2>'+h+'/'+l+' mmHg</h2><p>正常范围 90-140/60-90 mmHg</p>');}\n"
            + "function getsugar(o){put('<h2>'+o.bloodSugar+' mmol/L</h2><p>'+(['','空腹','餐后','随机'][o.sugarType]||'')"
            + "+'血糖，正常范围 4.4-'+(o.sugarType=='1'?'7.0':'10.0')+' mmol/L</p>');}\n"
            + "function showOxy(v){put('<h2>'+v+'%</h2><p>正常范围 &gt;95%</p>');}\n"
            + "function showShape(v){put('<h2>'+v+' 次/分</h2><p>正常范围 60-100 次/分</p>');}\n"
            + "function chart(title,rows,keys){var s='<h3>'+title+'</h3>',vals=[],n=rows.length;\n"
            + " if(!n){put(s+'<p>暂无数据</p>');return;}\n"
            + " rows.forEach(function(r){keys.forEach(function(k){if(r[k]!=null)vals.push(+r[k]);});});\n"
            + " var lo=Math.min.apply(null,vals),hi=Math.max.apply(null,vals);if(hi==lo){hi++;lo--;}\n"
            + " s+='<svg width=\"320\" height=\"160\">';\n"
            + " keys.forEach(function(k,i){var p=[];\n"
            + "  rows.forEach(function(r,j){if(r[k]!=null)p.push((n>1?10+j*300/(n-1):160)+','+(150-(r[k]-lo)*140/(hi-lo)));});\n"
            + "  var c='hsl('+i*50+',60%,45%)';s+='<polyline fill=\"none\" stroke=\"'+c+'\" points=\"'+p.join(' ')+'\"/>';\n"
            + "  p.forEach(function(xy){xy=xy.split(',');s+='<circle r=\"3\" fill=\"'+c+'\" cx=\"'+xy[0]+'\" cy=\"'+xy[1]+'\"/>';});});\n"
            + " s+='</svg><table>';\n"
            + " rows.forEach(function(r){s+='<tr><td>'+r.time+'</td>';keys.forEach(function(k){s+='<td>'+(r[k]==null?'':r[k])+'</td>';});s+='</tr>';});\n"
            + " put(s+'</table>');}\n"
            + "function post(path,koten,type,cb){var x=new XMLHttpRequest();x.open('POST',BASE+path);"
            + "x.setRequestHeader('Content-Type','application/json');"
            + "x.onload=function(){cb((JSON.parse(x.responseText).data||[]).reverse());};"
            + "x.send(JSON.stringify({koten:koten,type:type,page:1,size:100}));}\n"
            + "function curve(path,type,title,keys){return function(koten){post(path,koten,type,function(rows){chart(title,rows,keys);});};}\n"
            + "var L='api/history/list',M='api/history/machine/list',BP=['systolicPressure','diastolicPressure'];\n"
            + "var bloodPressure_history=curve(L,4,'血压',BP),high_history=curve(L,1,'身高',['height']),"
            + "sugar_history=curve(L,5,'血糖',['fastingSugar','afterBreakfastSugar','beforeLunchSugar','afterLunchSugar','beforeDinnerSugar','afterDinnerSugar','beforeSleepSugar']),"
            + "waistline_history=curve(L,7,'腰围',['waist']),weight_history=curve(L,1,'体重',['weight']),"
            + "temperature_history=curve(L,6,'体温',['temperature']),heartRate_history=curve(L,2,'心率',['heartRate']),"
            + "oxygen_history=curve(L,3,'血氧',['bloodOxygen']);\n"
            + "var bloodPressure_history2=curve(M,1,'血压',BP),sugar_history2=curve(M,2,'血糖',['sugar']),"
            + "heartRate_history2=curve(M,5,'心率',['heartRate']),oxygen_history2=curve(M,4,'血氧',['oxygen']);\n"
            + "function trend(title,keys){return function(o){post(M,o.koten,o.type,function(rows){"
            + "chart(title+' '+o.date,rows.filter(function(r){return r.time.indexOf(o.date)==0;}),keys);});};}\n"
            + "var getBlood=trend('血压',BP),getsugarTrend=trend('血糖',['sugar']),getOxygenTrend=trend('血氧',['oxygen']),"
            + "getHeartTrend=trend('心率',['heartRate']);\n"
            + "function getFat(list){chart('年度体脂率',(list||[]).map(function(f){return {time:f.date,fatRate:f.fatRate};}),['fatRate']);}\n"
            + "function load(page,id){var x=new XMLHttpRequest();x.open('GET',BASE+page+'?recordId='+id);"
            + "x.onload=function(){put(x.responseText);};x.send();}\n"
            + "function record(id){load('html/history_record_id.html',id);}\n"
            + "function bx_record(id){load('html/bx_record.html',id);}\n"
            + "function bridge(name,action){if(window.WebViewJavascriptBridge)"
            + "WebViewJavascriptBridge.callHandler(name,JSON.stringify({action:action}),function(){});}\n";

    private final Seed seed;
    private final HttpServer server;

    private HealthServer() throws IOException {
        seed = GSON.fromJson(new String(Files.readAllBytes(new File(State.DIR, "health-seed.json").toPath()), StandardCharsets.UTF_8), Seed.class);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static HealthServer start() {
        try {
            return new HealthServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            Map<String, String> q = GolfServer.query(ex.getRequestURI().getRawQuery());
            Object answer;
            switch (path) {
                case "api/china-device/records":
                    answer = deviceRecords(user(q.get("koten")), Integer.parseInt(q.get("page")), Integer.parseInt(q.get("size")));
                    break;
                case "api/health/assess":
                    answer = found(assess(user(q.get("koten"))));
                    break;
                case "api/history/records":
                    answer = historyRecords(user(q.get("koten")), Integer.parseInt(q.get("page")));
                    break;
                case "api/history/list":
                    answer = dailyList(query(ex));
                    break;
                case "api/history/machine/list":
                    answer = machineList(query(ex));
                    break;
                case "api/health/data":
                    answer = found(healthData(user(q.get("koten")), Long.parseLong(q.get("recordId")), Integer.parseInt(q.get("type"))));
                    break;
                case "api/body/composition":
                    answer = found(bodyComposition(user(q.get("koten")), Long.parseLong(q.get("recordId"))));
                    break;
                default:
                    html(ex, path, q);
                    return;
            }
            send(ex, 200, "application/json", GSON.toJson(answer));
        } catch (GolfServer.Fail f) {
            send(ex, f.code, "application/json", GSON.toJson(o("success", false)));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    // ---- routes ----

    private Map<String, Object> deviceRecords(User u, int page, int size) {
        List<Object> all = new ArrayList<>();
        for (DeviceReport d : seed.deviceReports) {
            if (d.koten.equals(u.koten)) {
                all.add(o("reportRid", d.reportRid, "name", d.name, "time", d.time, "score", d.constitutions.get(BALANCED) / 10f));
            }
        }
        return page(all, page, size);
    }

    /** The user's latest record: the items out of range and the advice on them. */
    private Map<String, Object> assess(User u) {
        List<Record> mine = records(u);
        if (mine.isEmpty()) {
            return null;
        }
        Record r = mine.get(0);
        List<String> items = abnormalItems(r, 1, 2, 3, 4, 5, 6);
        return o("recordId", r.id, "abnormalItems", items, "suggestions", advice(items));
    }

    private Map<String, Object> historyRecords(User u, int page) {
        List<Object> all = new ArrayList<>();
        for (Record r : records(u)) {
            all.add(o("id", r.id, "name", r.name, "type", r.type, "time", r.time));
        }
        return page(all, page, HISTORY_PAGE_SIZE);
    }

    /** The user's own measurements, ListShowFragment's types 1 to 7 (DAILY_FIELDS); only that type's values are set. */
    private Map<String, Object> dailyList(HistoryQuery hq) {
        User u = user(hq.koten);
        String[] fields = DAILY_FIELDS.get(hq.type);
        List<Object> all = new ArrayList<>();
        for (Map<String, String> d : seed.daily) {
            if (fields == null || !d.get("koten").equals(u.koten)) {
                continue;
            }
            Map<String, String> row = new LinkedHashMap<>();
            row.put("time", d.get("time"));
            for (String f : fields) {
                if (d.containsKey(f)) {
                    row.put(f, d.get(f));
                }
            }
            if (row.size() > 1) {
                all.add(row);
            }
        }
        return page(all, hq.page, hq.size);
    }

    /** The measurements of the user's records: 1 blood pressure, 2 sugar, 4 oxygen, 5 heart rate. */
    private Map<String, Object> machineList(HistoryQuery hq) {
        User u = user(hq.koten);
        List<Object> all = new ArrayList<>();
        for (Record r : records(u)) {
            if (check(r, hq.type) == null) {
                continue;
            }
            switch (hq.type) {
                case 1:
                    all.add(o("time", r.time, "systolicPressure", r.highPressure + "", "diastolicPressure", r.lowPressure + ""));
                    break;
                case 2:
                    all.add(o("time", r.time, "sugar", fmt(r.bloodSugar), "sugarState", r.sugarType + ""));
                    break;
                case 4:
                    all.add(o("time", r.time, "oxygen", r.bloodOxygen + ""));
                    break;
                case 5:
                    all.add(o("time", r.time, "heartRate", r.heartRate + ""));
                    break;
            }
        }
        return page(all, hq.page, hq.size);
    }

    /** One item of a record (1 blood pressure, 2 sugar, 4 oxygen, 5 heart rate) and the advice on it. */
    private Map<String, Object> healthData(User u, long recordId, int type) {
        Record r = record(u, recordId);
        String[] c = r == null || type == 3 || type == 6 ? null : check(r, type);
        if (c == null) {
            return null;
        }
        String suggestion = verdict(c) + adviceText(c[3]);
        switch (type) {
            case 1:
                return o("highPressure", r.highPressure, "lowPressure", r.lowPressure, "suggestion", suggestion);
            case 2:
                return o("bloodSugar", r.bloodSugar, "sugarType", r.sugarType, "suggestion", suggestion);
            case 4:
                return o("bloodOxygen", r.bloodOxygen, "suggestion", suggestion);
            default:
                return o("heartRate", r.heartRate, "suggestion", suggestion);
        }
    }

    private Map<String, Object> bodyComposition(User u, long recordId) {
        Record r = record(u, recordId);
        if (r == null || r.body == null) {
            return null;
        }
        Body b = r.body;
        // the measured values, and those computed from them
        Map<String, Object> c = new LinkedHashMap<>(b.composition);
        double fatMass = round(b.weight * b.value("bodyFatRate") / 100);
        double bodyWater = round(b.value("intracellularFluid") + b.value("extracellularFluid"));
        // The standard weights ListShowFragment's header gives: (height-80)x70% for men, (height-70)x60% for women.
        double standardWeight = round(u.gender == 2 ? (b.height - 70) * 0.6 : (b.height - 80) * 0.7);
        c.put("fatMass", fatMass);
        c.put("fatFreeMass", round(b.weight - fatMass));
        c.put("bodyWater", bodyWater);
        c.put("bodyWaterRate", round(bodyWater * 100 / b.weight));
        c.put("weightAdjustment", round(standardWeight - b.weight));
        // The body fat rates of the year up to this record, oldest first.
        List<Object> fatRates = new ArrayList<>();
        String yearBefore = (Integer.parseInt(r.time.substring(0, 4)) - 1) + r.time.substring(4);
        List<Record> mine = records(u);
        for (int i = mine.size() - 1; i >= 0; i--) {
            Record other = mine.get(i);
            if (other.body != null && other.time.compareTo(yearBefore) > 0 && other.time.compareTo(r.time) <= 0) {
                fatRates.add(o("date", other.time.substring(0, 10), "fatRate", other.body.value("bodyFatRate"), "index", fatRates.size()));
            }
        }
        StringBuilder advice = new StringBuilder();
        for (int type : new int[]{3, 6}) {
            String[] check = check(r, type);
            if (check != null) {
                advice.append(verdict(check)).append(adviceText(check[3]));
            }
        }
        return o("deviceType", b.deviceType, "composition", c,
                "basicInfo", o("standardWeight", standardWeight, "weight", b.weight, "height", b.height),
                "temperature", b.temperature == null ? null : o("value", b.temperature),
                "girth", b.waist == null ? null : o("waist", b.waist, "hipline", b.hipline),
                "fatRates", fatRates, "healthAdvice", advice.toString());
    }

    // ---- pages ----

    private void html(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        String html = null;
        if (path.equals(REPORT_PAGE)) {
            DeviceReport d = deviceReport(q.get("rid"));
            html = d == null ? null : shell(deviceReportHtml(d));
        } else if (path.startsWith("html/") && q.containsKey("recordId")) {
            // the part the page's record() and bx_record() fetch
            Record r = record(Long.parseLong(q.get("recordId")));
            html = r == null ? null : path.equals("html/bx_record.html") ? recordHtml(r, 4, 5) : recordHtml(r, 1, 2, 3, 4, 5, 6);
        } else if (path.startsWith("html/")) {
            html = shell("");
        }
        if (html == null) {
            send(ex, 404, "text/plain", "not found: " + path);
        } else {
            send(ex, 200, "text/html", html);
        }
    }

    /** A page: the content given, and the script whose functions the module calls. */
    private String shell(String content) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"></head>"
                + "<body><div id=\"content\">" + content + "</div><script>var BASE='" + baseUrl() + "';\n" + SCRIPT + "</script></body></html>";
    }

    /** A record's report: the given items with their ranges and verdicts, then the advice on those out of range. */
    private String recordHtml(Record r, int... types) {
        StringBuilder s = new StringBuilder("<h2>" + r.name + "</h2><p>"
                + RECORD_TYPES[r.type] + " · " + r.time + "</p><table><tr><th>项目</th><th>结果</th><th>正常范围</th><th>结论</th></tr>");
        for (int type : types) {
            String[] c = check(r, type);
            if (c != null) {
                s.append("<tr><td>").append(c[0]).append("</td><td>").append(c[1]).append("</td><td>").append(c[2])
                        .append("</td><td>").append(c[3].isEmpty() ? "正常" : c[3]).append("</td></tr>");
            }
        }
        return s.append("</table><h3>健康建议</h3>").append(adviceHtml(abnormalItems(r, types)))
                .append("<button onclick=\"bridge('jumpToNative','consult')\">在线咨询</button>").toString();
    }

    /**
     * A constitution report: 平和质 is 是 at 60 or more with every other type under 30, 基本是 with every other under
     * 40; any other type is 是 at 40 or more and 倾向是 at 30 to 39.
     */
    private String deviceReportHtml(DeviceReport d) {
        int balanced = d.constitutions.get(BALANCED);
        int otherMax = 0;
        for (Map.Entry<String, Integer> e : d.constitutions.entrySet()) {
            if (!e.getKey().equals(BALANCED)) {
                otherMax = Math.max(otherMax, e.getValue());
            }
        }
        List<String> yes = new ArrayList<>();
        List<String> leaning = new ArrayList<>();
        StringBuilder rows = new StringBuilder();
        for (Map.Entry<String, Integer> e : d.constitutions.entrySet()) {
            int v = e.getValue();
            String verdict;
            if (e.getKey().equals(BALANCED)) {
                verdict = v >= 60 && otherMax < 30 ? "是" : v >= 60 && otherMax < 40 ? "基本是" : "否";
            } else {
                verdict = v >= 40 ? "是" : v >= 30 ? "倾向是" : "否";
                if (v >= 40) {
                    yes.add(e.getKey());
                } else if (v >= 30) {
                    leaning.add(e.getKey());
                }
            }
            rows.append("<tr><td>").append(e.getKey()).append("</td><td>").append(v).append("</td><td>").append(verdict).append("</td></tr>");
        }
        String conclusion = yes.isEmpty() ? (balanced >= 60 ? BALANCED : "无明显偏颇") : String.join("、", yes);
        if (!leaning.isEmpty()) {
            conclusion += "；倾向" + String.join("、", leaning);
        }
        List<String> items = new ArrayList<>(yes);
        items.addAll(leaning);
        return "<h2>" + d.name + "</h2><p>" + d.time + "</p><h2>" + balanced + "分</h2><p>体质判定：" + conclusion
                + "</p><table><tr><th>体质</th><th>转化分</th><th>判定</th></tr>" + rows + "</table><h3>调养建议</h3>"
                + adviceHtml(items) + "<button onclick=\"bridge('jumpToBack','back')\">返回</button>";
    }

    private String adviceHtml(List<String> items) {
        StringBuilder s = new StringBuilder("<ul>");
        for (Suggest a : advice(items)) {
            s.append("<li>").append(a.type).append("：").append(a.content).append("</li>");
        }
        return s.append("</ul>").toString();
    }

    // ---- rules ----

    /**
     * Item {@code type} of a record as {label, value, normal range, abnormal item or ""}, or null when the record
     * has none. Types: 1 blood pressure, 2 sugar, 3 body fat rate, 4 oxygen, 5 heart rate, 6 body temperature.
     * The ranges are those the module's screens state.
     */
    private static String[] check(Record r, int type) {
        switch (type) {
            case 1:
                if (r.highPressure == null) {
                    return null;
                }
                int h = r.highPressure;
                int l = r.lowPressure;
                return new String[]{"血压", h + "/" + l + "mmHg", "90-140/60-90mmHg",
                        h > 140 || l > 90 ? "血压偏高" : h < 90 || l < 60 ? "血压偏低" : ""};
            case 2:
                if (r.bloodSugar == null) {
                    return null;
                }
                double top = r.sugarType == 1 ? 7.0 : 10.0;
                return new String[]{SUGAR_TYPES[r.sugarType] + "血糖", fmt(r.bloodSugar) + "mmol/L", "4.4-" + top + "mmol/L",
                        r.bloodSugar > top ? "血糖偏高" : r.bloodSugar < 4.4 ? "血糖偏低" : ""};
            case 3:
                if (r.body == null) {
                    return null;
                }
                double f = r.body.value("bodyFatRate");
                return new String[]{"体脂率", fmt(f) + "%", "11-22%", f < 11 ? "消瘦" : f < 22 ? "" : f < 27 ? "超重" : "肥胖"};
            case 4:
                if (r.bloodOxygen == null) {
                    return null;
                }
                return new String[]{"血氧", r.bloodOxygen + "%", ">95%", r.bloodOxygen <= 95 ? "血氧偏低" : ""};
            case 5:
                if (r.heartRate == null) {
                    return null;
                }
                int rate = r.heartRate;
                return new String[]{"心率", rate + "次/分", "60-100次/分", rate > 100 ? "心率过速" : rate < 60 ? "心率过缓" : ""};
            case 6:
                if (r.body == null || r.body.temperature == null) {
                    return null;
                }
                double t = r.body.temperature;
                return new String[]{"体温", fmt(t) + "℃", "36-37℃", t > 37 ? "体温偏高" : t < 36 ? "体温偏低" : ""};
            default:
                return null;
        }
    }

    private static List<String> abnormalItems(Record r, int... types) {
        List<String> items = new ArrayList<>();
        for (int type : types) {
            String[] c = check(r, type);
            if (c != null && !c[3].isEmpty()) {
                items.add(c[3]);
            }
        }
        return items;
    }

    private static String verdict(String[] c) {
        return c[0] + c[1] + "，正常范围" + c[2] + "，" + (c[3].isEmpty() ? "正常" : c[3]) + "。";
    }

    /** The advice on the given items, or on "正常" when there are none. */
    private List<Suggest> advice(List<String> items) {
        List<Suggest> all = new ArrayList<>();
        for (String item : items.isEmpty() ? Collections.singletonList("正常") : items) {
            if (seed.advice.containsKey(item)) {
                all.addAll(seed.advice.get(item));
            }
        }
        return all;
    }

    /** The advice on one abnormal item as text; none for "" (in range). */
    private String adviceText(String item) {
        StringBuilder s = new StringBuilder();
        for (Suggest a : item.isEmpty() ? Collections.<Suggest>emptyList() : advice(Collections.singletonList(item))) {
            s.append(a.content);
        }
        return s.toString();
    }

    // ---- data ----

    /** A seeded user's koten gives that user, any other non-empty koten a user with no records, none answers 401. */
    private User user(String koten) {
        if (koten == null || koten.isEmpty()) {
            throw new GolfServer.Fail(401, "no koten");
        }
        for (User u : seed.users) {
            if (u.koten.equals(koten)) {
                return u;
            }
        }
        User none = new User();
        none.koten = koten;
        return none;
    }

    private List<Record> records(User u) {
        List<Record> mine = new ArrayList<>();
        for (Record r : seed.records) {
            if (r.koten.equals(u.koten)) {
                mine.add(r);
            }
        }
        return mine;
    }

    private Record record(User u, long id) {
        Record r = record(id);
        return r != null && r.koten.equals(u.koten) ? r : null;
    }

    private Record record(long id) {
        for (Record r : seed.records) {
            if (r.id == id) {
                return r;
            }
        }
        return null;
    }

    private DeviceReport deviceReport(String rid) {
        for (DeviceReport d : seed.deviceReports) {
            if (d.reportRid.equals(rid)) {
                return d;
            }
        }
        return null;
    }

    private static double round(double v) {
        return Math.round(v * 10) / 10.0;
    }

    private static String fmt(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    // ---- answers ----

    /** One page (from 1) of a list; success tells whether another page follows, an empty page has no data. */
    private static Map<String, Object> page(List<?> all, int page, int size) {
        List<?> slice = GolfServer.page(all, page - 1, size);
        return o("success", page * size < all.size(), "data", slice.isEmpty() ? null : slice);
    }

    /** A single answer: success with its data, or no data. */
    private static Map<String, Object> found(Object data) {
        return o("success", data != null, "data", data);
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        GolfServer.send(ex, status, type + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** The body of a POST to api/history/list or api/history/machine/list. */
    private static HistoryQuery query(HttpExchange ex) throws IOException {
        return GSON.fromJson(new String(GolfServer.readAll(ex.getRequestBody()), StandardCharsets.UTF_8), HistoryQuery.class);
    }

    // ---- seed (health-seed.json) ----

    /** Each list newest first, as every answer lists them. */
    static class Seed {
        List<User> users;
        List<Record> records;
        /** The user's own measurements, keyed as CommonHistroyReponse names them, plus koten and time. */
        List<Map<String, String>> daily;
        List<DeviceReport> deviceReports;
        /** Advice by abnormal item, "正常" or constitution. */
        Map<String, List<Suggest>> advice;
    }

    static class User {
        String koten;
        /** 1 male, 2 female. */
        int gender;
    }

    /** A check-up: type 1 health house, 2 check-up centre, 3 partner pharmacy; sugarType 1 fasting, 2 after a meal, 3 random. */
    static class Record {
        long id;
        String koten;
        String name;
        int type;
        String time;
        Integer highPressure;
        Integer lowPressure;
        Double bloodSugar;
        Integer sugarType;
        Integer bloodOxygen;
        Integer heartRate;
        Body body;
    }

    /** deviceType 1 (T8: segments and analysis) or 2 (E3: girth and temperature). */
    static class Body {
        int deviceType;
        double weight;
        double height;
        Double waist;
        Double hipline;
        Double temperature;
        /** As BodyComposition.CompositionBean names the values; the device gives some of them. */
        Map<String, Object> composition;

        double value(String name) {
            Object v = composition.get(name);
            return v == null ? 0 : (Double) v;
        }
    }

    static class DeviceReport {
        String reportRid;
        String koten;
        String name;
        String time;
        /** Converted score (0-100) of each constitution type, 平和质 first. */
        LinkedHashMap<String, Integer> constitutions;
    }

    static class HistoryQuery {
        String koten;
        int type;
        int page;
        int size;
    }

    static class Suggest {
        String type;
        String content;
    }
}
