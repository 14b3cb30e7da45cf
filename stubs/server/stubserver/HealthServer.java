/*
 * Stand-in for the health-house module's server: the routes of jkb.healthhouse.net.HttpHelper.Api and the html
 * pages the module's WebViews load from the same address, on 127.0.0.1. It reads its records from
 * stubs/server/health-seed.json (path relative to the working directory) and computes every answer from them and
 * from the request. Every non-empty koten is accepted: a seeded user's koten gives that user, any other the
 * first seeded user. No koten gives HTTP 401 (HTCallback.onError); an unknown record or an empty page gives
 * data null (onEmpty).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HealthServer {
    private static final String SEED_FILE = "stubs/server/health-seed.json";
    /** Records per page of api/history/records, which takes no size. */
    private static final int HISTORY_PAGE_SIZE = 10;
    private static final String[] RECORD_TYPES = {"", "健康屋", "体检中心", "合作药房"};
    private static final String[] SUGAR_TYPES = {"", "空腹", "餐后", "随机"};
    private static final String BALANCED = "平和质";
    private static final String REPORT_PAGE = "paopao/weixin/jkbao/report.html";
    /** The values of each type of api/history/list (ListShowFragment's numbering). */
    private static final Map<Integer, String[]> DAILY_FIELDS = new HashMap<>();
    /** The pages the module loads, with their titles. */
    private static final Map<String, String> PAGES = new HashMap<>();

    static {
        DAILY_FIELDS.put(1, new String[]{"height", "weight"});
        DAILY_FIELDS.put(2, new String[]{"heartRate"});
        DAILY_FIELDS.put(3, new String[]{"bloodOxygen"});
        DAILY_FIELDS.put(4, new String[]{"systolicPressure", "diastolicPressure"});
        DAILY_FIELDS.put(5, new String[]{"fastingSugar", "afterBreakfastSugar", "beforeLunchSugar", "afterLunchSugar", "beforeDinnerSugar", "afterDinnerSugar", "beforeSleepSugar"});
        DAILY_FIELDS.put(6, new String[]{"temperature"});
        DAILY_FIELDS.put(7, new String[]{"waist"});
        String[] pages = {"html/bloodPressure.html", "血压", "html/sugar.html", "血糖", "html/bloodoxygen.html", "血氧",
                "html/heartRate.html", "心率", "html/fat.html", "年度体脂率", "html/bloodPressure_history.html", "血压历史",
                "html/high_history.html", "身高历史", "html/sugar_history.html", "血糖历史", "html/waistline_history.html", "腰围历史",
                "html/weight_history.html", "体重历史", "html/temperature_history.html", "体温历史",
                "html/heartRate_history.html", "心率历史", "html/oxygen_history.html", "血氧历史",
                "html/bloodPressure_history2.html", "血压历史", "html/sugar_history2.html", "血糖历史",
                "html/heartRate_history2.html", "心率历史", "html/oxygen_history2.html", "血氧历史",
                "html/trend/blood.html", "血压趋势", "html/trend/sugar.html", "血糖趋势", "html/trend/oxygen.html", "血氧趋势",
                "html/trend/heartRate.html", "心率趋势", "html/history_record_id.html", "历史档案", "html/bx_record.html", "动态血氧报告",
                REPORT_PAGE, "体质报告"};
        for (int i = 0; i < pages.length; i += 2) {
            PAGES.put(pages[i], pages[i + 1]);
        }
    }

    /** The pages' side: each function the app calls with javascript: draws what it is given or what it fetches here. */
    private static final String SCRIPT = ""
            + "function put(h){document.getElementById('content').innerHTML=h;}\n"
            + "function show(h,l){put('<h2>'+h+'/'+l+' mmHg</h2><p>正常范围 90-140/60-90 mmHg</p>');}\n"
            + "function getsugar(o){put('<h2>'+o.bloodSugar+' mmol/L</h2><p>'+(['','空腹','餐后','随机'][o.sugarType]||'')"
            + "+'血糖，正常范围 4.4-'+(o.sugarType=='1'?'7.0':'10.0')+' mmol/L</p>');}\n"
            + "function showOxy(v){put('<h2>'+v+'%</h2><p>正常范围 &gt;95%</p>');}\n"
            + "function showShape(v){put('<h2>'+v+' 次/分</h2><p>正常范围 60-100 次/分</p>');}\n"
            + "var COLORS=['#00b1bc','#f08c3c','#5dc8df','#8e6fd8','#d8546f','#999999'];\n"
            + "function chart(title,rows,keys){var s='<h3>'+title+'</h3>',vals=[],n=rows.length;\n"
            + " if(!n){put(s+'<p>暂无数据</p>');return;}\n"
            + " rows.forEach(function(r){keys.forEach(function(k){if(r[k]!=null)vals.push(+r[k]);});});\n"
            + " var lo=Math.min.apply(null,vals),hi=Math.max.apply(null,vals);if(hi==lo){hi++;lo--;}\n"
            + " s+='<svg width=\"320\" height=\"160\">';\n"
            + " keys.forEach(function(k,i){var p=[],c=COLORS[i%COLORS.length];\n"
            + "  rows.forEach(function(r,j){if(r[k]!=null)p.push((n>1?10+j*300/(n-1):160)+','+(150-(r[k]-lo)*140/(hi-lo)));});\n"
            + "  s+='<polyline fill=\"none\" stroke-width=\"2\" stroke=\"'+c+'\" points=\"'+p.join(' ')+'\"/>';\n"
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
            + "function load(page,id){if(document.getElementById('record-'+id))return;var x=new XMLHttpRequest();"
            + "x.open('GET',BASE+page+'?part=1&recordId='+id);x.onload=function(){put(x.responseText);};x.send();}\n"
            + "function record(id){load('html/history_record_id.html',id);}\n"
            + "function bx_record(id){load('html/bx_record.html',id);}\n"
            + "function bridge(name,action){if(window.WebViewJavascriptBridge)"
            + "WebViewJavascriptBridge.callHandler(name,JSON.stringify({action:action}),function(){});}\n";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Seed seed;
    private final HttpServer server;

    private HealthServer() throws IOException {
        seed = gson.fromJson(new String(Files.readAllBytes(Paths.get(SEED_FILE)), StandardCharsets.UTF_8), Seed.class);
        // Newest first, as every list answers.
        seed.records.sort((a, b) -> b.time.compareTo(a.time));
        seed.daily.sort((a, b) -> b.get("time").compareTo(a.get("time")));
        seed.deviceReports.sort((a, b) -> b.time.compareTo(a.time));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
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

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        System.out.println(start().baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            switch (path) {
                case "api/china-device/records":
                    deviceRecords(ex, user(q.get("koten")), Integer.parseInt(q.get("page")), Integer.parseInt(q.get("size")));
                    break;
                case "api/health/assess":
                    assess(ex, user(q.get("koten")));
                    break;
                case "api/history/records":
                    historyRecords(ex, user(q.get("koten")), Integer.parseInt(q.get("page")));
                    break;
                case "api/history/list":
                    dailyList(ex, gson.fromJson(body(ex), HistoryQuery.class));
                    break;
                case "api/history/machine/list":
                    machineList(ex, gson.fromJson(body(ex), HistoryQuery.class));
                    break;
                case "api/health/data":
                    healthData(ex, user(q.get("koten")), Long.parseLong(q.get("recordId")), Integer.parseInt(q.get("type")));
                    break;
                case "api/body/composition":
                    bodyComposition(ex, user(q.get("koten")), Long.parseLong(q.get("recordId")));
                    break;
                default:
                    html(ex, path, q);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    // ---- routes ----

    private void deviceRecords(HttpExchange ex, User u, int page, int size) throws IOException {
        if (u == null) {
            json(ex, 401, false, null);
            return;
        }
        List<DeviceRecordOut> all = new ArrayList<>();
        for (DeviceReport d : seed.deviceReports) {
            if (d.koten.equals(u.koten)) {
                all.add(new DeviceRecordOut(d.reportRid, d.name, d.time, d.constitutions.get(BALANCED) / 10f));
            }
        }
        page(ex, all, page, size);
    }

    /** The user's latest record: the items out of range and the advice on them. */
    private void assess(HttpExchange ex, User u) throws IOException {
        if (u == null) {
            json(ex, 401, false, null);
            return;
        }
        List<Record> mine = records(u);
        if (mine.isEmpty()) {
            json(ex, 200, false, null);
            return;
        }
        Record r = mine.get(0);
        List<String> items = abnormalItems(r, 1, 2, 3, 4, 5, 6);
        json(ex, 200, true, new Assess(r.id, items, advice(items)));
    }

    private void historyRecords(HttpExchange ex, User u, int page) throws IOException {
        if (u == null) {
            json(ex, 401, false, null);
            return;
        }
        List<HistoryRecordOut> all = new ArrayList<>();
        for (Record r : records(u)) {
            all.add(new HistoryRecordOut(r.id, r.name, r.type, r.time));
        }
        page(ex, all, page, HISTORY_PAGE_SIZE);
    }

    /** The user's own measurements, ListShowFragment's types 1 to 7 (DAILY_FIELDS); only that type's values are set. */
    private void dailyList(HttpExchange ex, HistoryQuery hq) throws IOException {
        User u = user(hq.koten);
        if (u == null) {
            json(ex, 401, false, null);
            return;
        }
        String[] fields = DAILY_FIELDS.get(hq.type);
        List<Map<String, String>> all = new ArrayList<>();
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
        page(ex, all, hq.page, hq.size);
    }

    /** The measurements of the user's records: 1 blood pressure, 2 sugar, 4 oxygen, 5 heart rate. */
    private void machineList(HttpExchange ex, HistoryQuery hq) throws IOException {
        User u = user(hq.koten);
        if (u == null) {
            json(ex, 401, false, null);
            return;
        }
        List<Map<String, String>> all = new ArrayList<>();
        for (Record r : records(u)) {
            if (check(r, hq.type) == null) {
                continue;
            }
            Map<String, String> row = new LinkedHashMap<>();
            row.put("time", r.time);
            switch (hq.type) {
                case 1:
                    row.put("systolicPressure", r.highPressure + "");
                    row.put("diastolicPressure", r.lowPressure + "");
                    break;
                case 2:
                    row.put("sugar", fmt(r.bloodSugar));
                    row.put("sugarState", r.sugarType + "");
                    break;
                case 4:
                    row.put("oxygen", r.bloodOxygen + "");
                    break;
                case 5:
                    row.put("heartRate", r.heartRate + "");
                    break;
                default:
                    continue;
            }
            all.add(row);
        }
        page(ex, all, hq.page, hq.size);
    }

    /** One item of a record (1 blood pressure, 2 sugar, 4 oxygen, 5 heart rate) and the advice on it. */
    private void healthData(HttpExchange ex, User u, long recordId, int type) throws IOException {
        if (u == null) {
            json(ex, 401, false, null);
            return;
        }
        Record r = record(u, recordId);
        String[] c = r == null || type == 3 ? null : check(r, type);
        if (c == null) {
            json(ex, 200, false, null);
            return;
        }
        HealthData d = new HealthData();
        switch (type) {
            case 1:
                d.highPressure = r.highPressure;
                d.lowPressure = r.lowPressure;
                break;
            case 2:
                d.bloodSugar = r.bloodSugar;
                d.sugarType = r.sugarType;
                break;
            case 4:
                d.bloodOxygen = r.bloodOxygen;
                break;
            case 5:
                d.heartRate = r.heartRate;
                break;
        }
        d.suggestion = verdict(c) + adviceText(c[3]);
        json(ex, 200, true, d);
    }

    private void bodyComposition(HttpExchange ex, User u, long recordId) throws IOException {
        if (u == null) {
            json(ex, 401, false, null);
            return;
        }
        Record r = record(u, recordId);
        if (r == null || r.body == null) {
            json(ex, 200, false, null);
            return;
        }
        Body b = r.body;
        Composition c = gson.fromJson(gson.toJson(b.composition), Composition.class);
        c.fatMass = round(b.weight * c.bodyFatRate / 100);
        c.fatFreeMass = round(b.weight - c.fatMass);
        c.bodyWater = round(c.intracellularFluid + c.extracellularFluid);
        c.bodyWaterRate = round(c.bodyWater * 100 / b.weight);
        BodyOut out = new BodyOut();
        out.deviceType = b.deviceType;
        out.composition = c;
        out.basicInfo = new BasicInfo();
        // The standard weights ListShowFragment's header gives: (height-80)x70% for men, (height-70)x60% for women.
        out.basicInfo.standardWeight = round(u.gender == 2 ? (b.height - 70) * 0.6 : (b.height - 80) * 0.7);
        out.basicInfo.weight = b.weight;
        out.basicInfo.height = b.height;
        c.weightAdjustment = round(out.basicInfo.standardWeight - b.weight);
        if (b.temperature != null) {
            out.temperature = new Temperature();
            out.temperature.value = b.temperature;
        }
        if (b.waist != null) {
            out.girth = new Girth();
            out.girth.waist = b.waist;
            out.girth.hipline = b.hipline;
        }
        // The body fat rates of the year up to this record, oldest first.
        out.fatRates = new ArrayList<>();
        String yearBefore = (Integer.parseInt(r.time.substring(0, 4)) - 1) + r.time.substring(4);
        List<Record> mine = records(u);
        for (int i = mine.size() - 1; i >= 0; i--) {
            Record o = mine.get(i);
            if (o.body != null && o.time.compareTo(yearBefore) > 0 && o.time.compareTo(r.time) <= 0) {
                out.fatRates.add(new FatRate(o.time.substring(0, 10), o.body.composition.bodyFatRate, out.fatRates.size()));
            }
        }
        StringBuilder advice = new StringBuilder();
        for (int type : new int[]{3, 6}) {
            String[] check = check(r, type);
            if (check != null) {
                advice.append(verdict(check)).append(adviceText(check[3]));
            }
        }
        out.healthAdvice = advice.toString();
        json(ex, 200, true, out);
    }

    // ---- pages ----

    private void html(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        String title = PAGES.get(path);
        if (title == null) {
            send(ex, 404, "text/plain", "no such page: " + path);
            return;
        }
        String body = "<p>加载中…</p>";
        int status = 200;
        if (path.equals(REPORT_PAGE)) {
            DeviceReport d = deviceReport(q.get("rid"));
            body = d == null ? "<p>没有找到该报告</p>" : deviceReportHtml(d);
            status = d == null ? 404 : 200;
        } else if (q.containsKey("recordId")) {
            Record r = record(Long.parseLong(q.get("recordId")));
            body = r == null ? "<p>没有找到该记录</p>"
                    : path.equals("html/bx_record.html") ? recordHtml(r, 4, 5) : recordHtml(r, 1, 2, 3, 4, 5, 6);
            status = r == null ? 404 : 200;
            if ("1".equals(q.get("part"))) {
                send(ex, status, "text/html", body);
                return;
            }
        }
        send(ex, status, "text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + title + "</title>"
                + "<style>body{font-family:sans-serif;margin:12px;color:#333}table{border-collapse:collapse;width:100%}"
                + "td,th{border-bottom:1px solid #ddd;padding:6px;text-align:left}.bad{color:#d8546f}"
                + "button{background:#00b1bc;color:#fff;border:0;padding:8px 16px;margin-top:12px}</style></head>"
                + "<body><h1>" + title + "</h1><div id=\"content\">" + body + "</div>"
                + "<script>var BASE='" + baseUrl() + "';\n" + SCRIPT + "</script></body></html>");
    }

    /** A record's report: the given items with their ranges and verdicts, then the advice on those out of range. */
    private String recordHtml(Record r, int... types) {
        StringBuilder s = new StringBuilder("<div id=\"record-" + r.id + "\"><h2>" + r.name + "</h2><p>"
                + RECORD_TYPES[r.type] + " · " + r.time + "</p><table><tr><th>项目</th><th>结果</th><th>正常范围</th><th>结论</th></tr>");
        for (int type : types) {
            String[] c = check(r, type);
            if (c != null) {
                s.append("<tr><td>").append(c[0]).append("</td><td>").append(c[1]).append("</td><td>").append(c[2])
                        .append(c[3].isEmpty() ? "</td><td>正常" : "</td><td class=\"bad\">" + c[3]).append("</td></tr>");
            }
        }
        List<String> items = abnormalItems(r, types);
        s.append("</table><h3>健康建议</h3><ul>");
        for (Suggest a : advice(items)) {
            s.append("<li>").append(a.type).append("：").append(a.content).append("</li>");
        }
        return s.append("</ul><button onclick=\"bridge('jumpToNative','consult')\">在线咨询</button></div>").toString();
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
            rows.append("<tr><td>").append(e.getKey()).append("</td><td>").append(v).append("</td><td")
                    .append(verdict.equals("否") ? ">" : " class=\"bad\">").append(verdict).append("</td></tr>");
        }
        String conclusion = yes.isEmpty() ? (balanced >= 60 ? BALANCED : "无明显偏颇") : String.join("、", yes);
        if (!leaning.isEmpty()) {
            conclusion += "；倾向" + String.join("、", leaning);
        }
        List<String> items = new ArrayList<>(yes);
        items.addAll(leaning);
        StringBuilder s = new StringBuilder("<h2>" + d.name + "</h2><p>" + d.time + "</p><h2>" + balanced
                + "分</h2><p>体质判定：" + conclusion + "</p><table><tr><th>体质</th><th>转化分</th><th>判定</th></tr>")
                .append(rows).append("</table><h3>调养建议</h3><ul>");
        for (Suggest a : advice(items)) {
            s.append("<li>").append(a.type).append("：").append(a.content).append("</li>");
        }
        return s.append("</ul><button onclick=\"bridge('jumpToBack','back')\">返回</button>").toString();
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
                double f = r.body.composition.bodyFatRate;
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

    /** A seeded user's koten gives that user, any other non-empty koten the first seeded user, none gives null. */
    private User user(String koten) {
        if (koten == null || koten.isEmpty()) {
            return null;
        }
        for (User u : seed.users) {
            if (u.koten.equals(koten)) {
                return u;
            }
        }
        return seed.users.get(0);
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

    // ---- http ----

    /** One page (from 1) of a list; success tells whether another page follows, an empty page has no data. */
    private void page(HttpExchange ex, List<?> all, int page, int size) throws IOException {
        int from = Math.max(0, (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        json(ex, 200, to < all.size(), from < to ? new ArrayList<>(all.subList(from, to)) : null);
    }

    private void json(HttpExchange ex, int status, boolean success, Object data) throws IOException {
        Envelope e = new Envelope();
        e.success = success;
        e.data = data;
        send(ex, status, "application/json", gson.toJson(e));
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String body(HttpExchange ex) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return q;
    }

    // ---- seed (health-seed.json) ----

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
        String name;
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
        Composition composition;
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

    // ---- answers (field names as jkb.healthhouse.bean names them) ----

    static class Envelope {
        boolean success;
        Object data;
    }

    static class Suggest {
        String type;
        String content;
    }

    static class DeviceRecordOut {
        String reportRid;
        String name;
        String time;
        float score;

        DeviceRecordOut(String reportRid, String name, String time, float score) {
            this.reportRid = reportRid;
            this.name = name;
            this.time = time;
            this.score = score;
        }
    }

    static class Assess {
        long recordId;
        List<String> abnormalItems;
        List<Suggest> suggestions;

        Assess(long recordId, List<String> abnormalItems, List<Suggest> suggestions) {
            this.recordId = recordId;
            this.abnormalItems = abnormalItems;
            this.suggestions = suggestions;
        }
    }

    static class HistoryRecordOut {
        long id;
        String name;
        int type;
        String time;

        HistoryRecordOut(long id, String name, int type, String time) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.time = time;
        }
    }

    static class HealthData {
        int highPressure;
        int lowPressure;
        double bloodSugar;
        int sugarType;
        int bloodOxygen;
        int heartRate;
        String suggestion;
    }

    static class BodyOut {
        int deviceType;
        Composition composition;
        BasicInfo basicInfo;
        Temperature temperature;
        Girth girth;
        List<FatRate> fatRates;
        String healthAdvice;
    }

    /** Measured values come from the seed; fatMass, fatFreeMass, bodyWater, bodyWaterRate and weightAdjustment are computed. */
    static class Composition {
        double leftUpperMuscle;
        double leftUpperFat;
        double leftLowerMuscle;
        double leftLowerFat;
        double rightUpperMuscle;
        double rightUpperFat;
        double rightLowerMuscle;
        double rightLowerFat;
        double trunkMuscle;
        double trunkFat;
        double bodyFatRate;
        double metabolism;
        String bodyQuality;
        String bodyShape;
        double fatMass;
        double muscleMass;
        double bodyWaterRate;
        int visceralFatGrade;
        double weightAdjustment;
        double fatAdjustment;
        double muscleAdjustment;
        double fatFreeMass;
        double bodyWater;
        double intracellularFluid;
        double extracellularFluid;
        double protein;
        double boneMass;
    }

    static class BasicInfo {
        double standardWeight;
        double weight;
        double height;
    }

    static class Temperature {
        double value;
    }

    static class Girth {
        double waist;
        double hipline;
    }

    static class FatRate {
        String date;
        double fatRate;
        int index;

        FatRate(String date, double fatRate, int index) {
            this.date = date;
            this.fatRate = fatRate;
            this.index = index;
        }
    }
}
