#!/usr/bin/env python3
"""Stand-in for the app's backend (the "Ktsports/api.php" data server behind Constants.HOST and the
library's Config.HOST + "/api.php"), for running and testing the app on this machine.

  python3 stubs/server/server.py --port P --data stubs/server/data.json

Listens on 127.0.0.1 only. Every request names its action in the query string (?action=NAME); its
fields come from the query string and the form body (the app sends "&k=v&k=v" with no content
type). Answers are always HTTP 200 with the action's JSON envelope. Answers are computed from the
data file (dates in it are day offsets from the server's today) plus what the app wrote since start
(users, comments, likes, chat, posts, votes, bets, collections, check-ins, feedback, follows),
which is kept in memory only. GET /uploads/... and /players/... give a small PNG, /h5/ a small page,
/Audiance.ashx (the ad SDK's audience report, which the SDK stand-in's network helper sends here) 200
when the report carries its app and device fields. POST /2/statuses/update.json and /service/auth2/token
answer as Sina Weibo's status update and Douban's token exchange do (the library's settings sina.api and
douban.api point here).
"""
import argparse
import base64
import copy
import hashlib
import json
import struct
import threading
import time
import zlib
from datetime import date, datetime, timedelta
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit

LOCK = threading.Lock()
D = {}          # the data, plus what the app writes
STORE = {"photos": {}, "feedback": [], "signins": {}, "forget": [], "reserves": [], "consult": [],
         "verify": {}, "served_dates": None, "statuses": []}


# ---------- helpers ----------

def today():
    return date.today()


def day_of(off):
    return today() + timedelta(days=off)


def stamp(off, at):
    h, m = at.split(":")
    return int(datetime.combine(day_of(off), datetime.min.time()).replace(hour=int(h), minute=int(m)).timestamp())


def when(item):
    return day_of(item["day"]).strftime("%Y-%m-%d") + " " + item["at"]


def now_item():
    t = datetime.now()
    return {"day": (t.date() - today()).days, "at": t.strftime("%H:%M")}


def season_of(d):
    return d.year if d.month >= 8 else d.year - 1


def season_of_item(x):
    """A match's or transfer's season: stored as an offset from the current one (0 when absent), so the sample
    stays in its season whatever today's date."""
    return season_of(today()) + x.get("season", 0)


def seasons():
    y = season_of(today())
    return [{"startyear": str(s), "seasonname": "%d-%d赛季" % (s, s + 1)} for s in (y, y - 1)]


def chosen_season(p, key="startyear"):
    v = p.get(key, "")
    return season_of(today()) if v in ("", "0", "1", None) else int(v)


def page_of(items, p, size_key="pagesize", default=10):
    page = max(int(p.get("page") or 1), 1)
    size = int(p.get(size_key) or default)
    return items[(page - 1) * size: page * size]


def by_id(kind, key, value):
    for x in D[kind]:
        if x[key] == value:
            return x
    return None


def next_id(kind, key="id"):
    return str(max([int(x[key]) for x in D[kind] if str(x[key]).isdigit()] + [0]) + 1)


def team(tid):
    return by_id("teams", "id", tid) or {"id": tid, "name": "", "league": "", "coach": "", "setup": "", "home": "", "site": "", "intro": ""}


def league(lid):
    return by_id("leagues", "id", lid) or {"id": lid, "name": "", "type": 1, "logo": ""}


def player(pid):
    return by_id("players", "id", pid)


def pname(pid):
    p = player(pid)
    return p["name"] if p else ""


def tlogo(tid):
    return "/team/%s.png" % tid


def plogo(pid):
    return "/p%s.png" % pid if pid else ""


def user(uid):
    return by_id("users", "uid", uid) if uid else None


def user_or_new(uid):
    u = user(uid)
    if u is None and uid:
        u = {"uid": uid, "username": "", "password": "", "nickname": "用户" + uid, "email": "", "phone": "", "sex": "u",
            "photo": "", "coins": 0, "fixed": 0, "follows": [], "communities": []}
        D["users"].append(u)
    return u


def nick(uid):
    u = user(uid)
    return u["nickname"] if u else "匿名用户"


def absu(base, v):
    return base + v[1:] if v.startswith("@/") else v


def content(base, lines):
    return [x.replace('"@/', '"' + base + "/") for x in lines]


def sport(m):
    return league(m["league"])["type"]


# ---------- matches ----------

def goals(m):
    s1 = s2 = 0
    rows = []
    for mi, pid, kind, assist in m.get("events", []):
        side1 = player(pid)["team"] == m["t1"]
        card = {"goal": "3", "yellow": "2", "red": "1"}.get(kind, "0")
        if kind == "goal":
            s1, s2 = (s1 + 1, s2) if side1 else (s1, s2 + 1)
        rows.append({"pname1": pname(pid) if side1 else "", "pname2": "" if side1 else pname(pid), "minites": mi + "'",
            "score1": str(s1), "score2": str(s2), "cardcolor1": card if side1 else "", "cardcolor2": "" if side1 else card})
    return s1, s2, rows


def score(m):
    if m["state"] == 1:
        return "", ""
    if sport(m) == 2:
        return str(sum(q[0] for q in m.get("quarters", []))), str(sum(q[1] for q in m.get("quarters", [])))
    s1, s2, _ = goals(m)
    return str(s1), str(s2)


def sections(m):
    if sport(m) == 2:
        return [{"team1": str(a), "team2": str(b)} for a, b in m.get("quarters", [])]
    return goals(m)[2]


def box(m, tid):
    """Basketball box score of one side, from the players' season averages scaled to the side's score."""
    ps = [p for p in D["players"] if p["team"] == tid and "avg" in p]
    if m["state"] == 1 or not ps:
        return []
    total = int(score(m)[0 if tid == m["t1"] else 1])
    avg_sum = sum(p["avg"][1] for p in ps) or 1
    pts = [int(p["avg"][1] * total / avg_sum) for p in ps]
    pts[0] += total - sum(pts)
    rows = []
    for p, pt in zip(ps, pts):
        a = p["avg"]
        rows.append({"pid": p["id"], "pname": p["name"], "ptime": str(round(a[0])), "pscore": str(pt), "pboard": str(round(a[2])),
            "phelp": str(round(a[3])), "pshoot": a[4], "pthree": a[5], "ppunish": a[6], "pbreak": str(round(a[7])),
            "phat": str(round(a[8])), "plost": str(round(a[9])), "prule": str(round(a[10])), "pfront": str(round(a[2] / 3)), "pplus": "0"})
    return rows


def top3(m):
    if sport(m) == 2:
        rows = box(m, m["t1"]) + box(m, m["t2"])
        if not rows:
            return [("", "")] * 3
        best = [max(rows, key=lambda r: int(r[k])) for k in ("pscore", "pboard", "phelp")]
        return [(plogo(r["pid"]), r[k]) for r, k in zip(best, ("pscore", "pboard", "phelp"))]
    count = {}
    for mi, pid, kind, assist in m.get("events", []):
        if kind == "goal":
            count[("g", pid)] = count.get(("g", pid), 0) + 1
            if assist:
                count[("a", assist)] = count.get(("a", assist), 0) + 1
    out = []
    for k in ("g", "a"):
        best = sorted([(v, pid) for (kk, pid), v in count.items() if kk == k], reverse=True)
        out.append((plogo(best[0][1]), str(best[0][0])) if best else ("", "0"))
    both = {}
    for (k, pid), v in count.items():
        both[pid] = both.get(pid, 0) + v
    best = sorted([(v, pid) for pid, v in both.items()], reverse=True)
    out.append((plogo(best[0][1]), str(best[0][0])) if best else ("", "0"))
    return out


def match_item(m, with_type=False):
    s1, s2 = score(m)
    it = {"matchid": m["id"], "ftborbtb": sport(m), "team1logo": tlogo(m["t1"]), "team2logo": tlogo(m["t2"]),
        "team1name": team(m["t1"])["name"], "team2name": team(m["t2"])["name"], "team1score": s1, "team2score": s2,
        "time": str(stamp(m["day"], m["at"])), "articleurl": m.get("article", ""), "livetv": m.get("tv", "")}
    if with_type:
        it["type"] = m["state"]
    return it


def finished(lid=None, season=None, tid=None):
    out = []
    for m in sorted(D["matches"], key=lambda m: stamp(m["day"], m["at"])):
        if m["state"] != 3 or (lid and m["league"] != lid) or (tid and tid not in (m["t1"], m["t2"])):
            continue
        if season is not None and season_of_item(m) != season:
            continue
        out.append(m)
    return out


def record(tid, season=None, side=0):
    """[played, won, drawn, lost, for, against] of a team from the finished matches."""
    r = [0, 0, 0, 0, 0, 0]
    for m in finished(team(tid)["league"], season, tid):
        home = m["t1"] == tid
        if side == 1 and not home or side == 2 and home:
            continue
        a, b = [int(x) for x in score(m)]
        if not home:
            a, b = b, a
        r[0] += 1
        r[1 if a > b else 2 if a == b else 3] += 1
        r[4] += a
        r[5] += b
    return r


def record_text(tid):
    r = record(tid)
    if league(team(tid)["league"])["type"] == 2:
        return "%d胜%d负" % (r[1], r[3]) if r[0] else "暂无相关数据"
    return "%d胜%d平%d负" % (r[1], r[2], r[3]) if r[0] else "暂无相关数据"


def news_item(a, extra=False):
    it = {"typeid": a["typeid"], "aid": a["aid"], "litpic": a["litpic"], "title": a["title"], "arcurl": a["arcurl"],
        "info": a["info"], "voteid": a["voteid"], "comments": str(len([c for c in D["comments"] if c["aid"] == a["aid"]]))}
    if extra:
        it["typename"] = league(a["league"])["name"]
        it["typeindex"] = "league-" + a["league"]
    return it


def articles(pred=lambda a: True):
    return sorted([a for a in D["articles"] if pred(a)], key=lambda a: -stamp(a["day"], a["at"]))


def article_by_key(p):
    key = p.get("arcurl") or p.get("aid", "")
    return by_id("articles", "arcurl", key) or by_id("articles", "aid", key)


def C(data):
    return {"code": 1, "data": data}


def fail(msg, data=None):
    return {"code": 0, "message": msg, "data": data if data is not None else []}


def B(data=None, status=0, **kw):
    r = {"base": {"status": status}}
    if data is not None:
        r["data"] = data
    r.update(kw)
    return r


# ---------- news ----------

def a_getupdate(p, base):
    v = D["version"]
    return C({"version": v["version"], "versionshow": str(v["version"]), "info": v["info"], "updateurl": absu(base, v["updateurl"])})


def a_getleftmenu(p, base):
    return C([{"id": l["id"], "typename": l["name"], "typeurl": "league-" + l["id"], "type": l["type"]} for l in D["leagues"]])


def feed(p, pred):
    out = {"listitem": [news_item(a) for a in page_of(articles(pred), p)]}
    if p.get("page", "1") in ("", "1"):
        out["imgitem"] = [{"aid": a["aid"], "litpic": a["litpic"], "title": a["title"], "arcurl": a["arcurl"]} for a in articles(lambda a: a.get("banner") and pred(a))]
    return C(out)


def a_getindex(p, base):
    key = p.get("arcurl", "")
    return feed(p, lambda a: not key or "league-" + a["league"] == key)


def a_getmyteamindex(p, base):
    u = user(p.get("uid"))
    teams = [p["teamid"]] if p.get("teamid") else (u["follows"] if u else [])
    return feed(p, lambda a: set(a["teams"]) & set(teams))


def a_getarticlecontent(p, base):
    a = article_by_key(p)
    if not a:
        return fail("文章不存在", {})
    out = {"aid": a["aid"], "title": a["title"], "date": when(a), "source": a["source"], "voteid": a["voteid"],
        "content": content(base, a["content"]), "litpic": a["litpic"], "info": a["info"]}
    v = by_id("votes", "voteid", a["voteid"])
    if v:
        out["vote"] = {"ismore": v["ismore"], "vtitle": v["vtitle"], "options": [{"id": o[0], "value": o[1]} for o in v["options"]]}
    return C(out)


def a_getspec(p, base):
    t = article_by_key(p)
    if not t or t["typeid"] != "-1":
        return fail("专题不存在")
    out = []
    for a in [t] + [by_id("articles", "aid", x) for x in t["items"]]:
        it = news_item(a)
        it["litpic"] = base + "/uploads" + a["litpic"]
        out.append(it)
    return C(page_of(out, p))


def a_getvote(p, base):
    v = by_id("votes", "voteid", p.get("voteid", ""))
    if not v:
        return fail("投票不存在", {})
    return C({"totalcount": sum(o[2] for o in v["options"]), "options": [{"id": o[0], "count": o[2], "value": o[1]} for o in v["options"]]})


def a_postvote(p, base):
    v = by_id("votes", "voteid", p.get("voteid", ""))
    ids = [x for x in p.get("voteoptions", "").split(",") if x]
    if not v:
        return C({"errormessage": "投票不存在"})
    if not ids:
        return C({"errormessage": "请选择投票选项"})
    if v["ismore"] == "0" and len(ids) > 1:
        return C({"errormessage": "只能选择一项"})
    for o in v["options"]:
        if o[0] in ids:
            o[2] += 1
    return C({})


def a_getcomment(p, base):
    cs = sorted([c for c in D["comments"] if c["aid"] == p.get("aid")], key=lambda c: -int(c["id"]))
    return C([{"aid": c["id"], "username": c.get("username") or nick(c.get("uid")), "msg": c["msg"], "dtime": when(c), "good": str(c["good"])} for c in page_of(cs, p)])


def a_gettotalcomment(p, base):
    return C({"aid": p.get("aid", ""), "totalcomments": str(len([c for c in D["comments"] if c["aid"] == p.get("aid")]))})


def a_postcomment(p, base):
    if not by_id("articles", "aid", p.get("aid", "")) or not p.get("msg"):
        return fail("评论失败")
    c = dict(now_item(), id=str(max(int(x["id"]) for x in D["comments"] + D["chats"] + D["weibo"]) + 1), aid=p["aid"],
        uid=p.get("uid", ""), username=p.get("username") or nick(p.get("uid")), msg=p["msg"], good=0)
    D["comments"].append(c)
    return C([])


def a_postding(p, base):
    for kind in ("comments", "chats", "weibo"):
        x = by_id(kind, "id", p.get("id", ""))
        if x:
            x["good"] += 1
            return C({"good": str(x["good"])})
    return fail("不存在", {})


def a_getpushnews(p, base):
    ps = page_of(articles(lambda a: a.get("push")), p)
    return C({"today_list": [news_item(a, True) for a in ps if a["day"] == 0],
        "gone_list": [news_item(a, True) for a in ps if a["day"] < 0]})


# ---------- matches ----------

def parse_day(s):
    y, m, d = [int(x) for x in s.split("-")]
    return (date(y, m, d) - today()).days


def a_getmatchlist(p, base):
    off = parse_day(p["date"]) if p.get("date") else 0
    lid = p.get("leagueid", "")
    u = user(p.get("uid"))
    ms = sorted([m for m in D["matches"] if m["day"] == off], key=lambda m: m["at"])
    if lid not in ("", "all"):
        ms = [m for m in ms if lid in (m["t1"], m["t2"], m["league"])]
    mine = [m for m in ms if u and (set(u["follows"]) & {m["t1"], m["t2"]})]
    rest = [m for m in ms if m not in mine]
    return C({"ismatching": [match_item(m) for m in rest if m["state"] == 2], "myteams": [match_item(m, True) for m in mine],
        "endedmatch": [match_item(m) for m in rest if m["state"] == 3], "notbeginmatch": [match_item(m) for m in rest if m["state"] == 1]})


def match_of(p):
    return by_id("matches", "id", p.get("matchid", ""))


def bets_of(gid):
    return [b for b in D["bets"] if b["guessid"] == gid]


def a_getnotstartmatch(p, base):
    m = match_of(p)
    if not m:
        return fail("比赛不存在", {})
    q = next((q for q in D["quizzes"] if q["match"] == m["id"] and q["type"] == 1), None)
    bs = bets_of(q["guessid"]) if q else []
    a = by_id("articles", "arcurl", m.get("article", ""))
    hist = [x for x in finished(m["league"]) if {x["t1"], x["t2"]} == {m["t1"], m["t2"]} and x is not m]
    return C({"buyticketurl": base + "/h5/", "guessid": q["guessid"] if q else "", "guessallamount": str(sum(b["amount"] for b in bs)),
        "guessteam1amount": str(sum(b["amount"] for b in bs if b["ifvote"] == "1")),
        "guessteam2amount": str(sum(b["amount"] for b in bs if b["ifvote"] == "3")),
        "place": m.get("place", ""), "prodesc": a["info"] if a else "", "protitle": a["title"] if a else "", "prourl": a["arcurl"] if a else "",
        "team1logo": tlogo(m["t1"]), "team1name": team(m["t1"])["name"], "team1score": record_text(m["t1"]),
        "team2logo": tlogo(m["t2"]), "team2name": team(m["t2"])["name"], "team2score": record_text(m["t2"]),
        "time": when(m) + " ", "tv": m.get("tv", ""),
        "historymatches": [{"matchid": x["id"], "htime": day_of(x["day"]).strftime("%Y-%m-%d"), "hscore1": score(x)[0], "hscore2": score(x)[1],
            "hteam1": team(x["t1"])["name"], "hteam2": team(x["t2"])["name"]} for x in reversed(hist)]})


def match_head(m):
    s1, s2 = score(m)
    t = top3(m)
    out = {"team1name": team(m["t1"])["name"], "team2name": team(m["t2"])["name"], "team1total": s1, "team2total": s2, "section": sections(m)}
    for i in range(3):
        out["player%dlogo" % (i + 1)] = t[i][0]
        out["player%dscore" % (i + 1)] = t[i][1]
    return out


def a_getrunningmatch(p, base):
    m = match_of(p)
    if not m:
        return fail("比赛不存在", {})
    out = match_head(m)
    out.update({"place": m.get("place", ""), "liveurl": base + "/h5/",
        "wordlive": [{"time": w[0], "word": w[1], "pic": absu(base, w[2]), "score": w[3]} for w in m.get("live", [])]})
    if sport(m) == 1 and not m.get("live"):
        out["wordlive"] = [{"time": r["minites"], "word": (r["pname1"] or r["pname2"]) + {"3": " 进球", "2": " 黄牌", "1": " 红牌"}.get(r["cardcolor1"] or r["cardcolor2"], ""),
            "pic": "", "score": r["score1"] + "-" + r["score2"]} for r in reversed(goals(m)[2])]
    return C(out)


def linked_articles(m):
    return articles(lambda a: a.get("match") == m["id"] or a["arcurl"] == m.get("article"))


def a_getfinishedmatch(p, base):
    m = match_of(p)
    if not m:
        return fail("比赛不存在", {})
    out = match_head(m)
    q = next((q for q in D["quizzes"] if q["match"] == m["id"]), None)
    bs = bets_of(q["guessid"]) if q else []
    out.update({"guessteam1amount": str(sum(b["amount"] for b in bs if b["ifvote"] == "1")),
        "guessteam2amount": str(sum(b["amount"] for b in bs if b["ifvote"] == "3")), "listitem": [news_item(a) for a in linked_articles(m)]})
    return C(out)


def a_getmatchdata(p, base):
    m = match_of(p)
    if not m:
        return fail("比赛不存在", {})
    s1, s2 = score(m)
    out = {"team1name": team(m["t1"])["name"], "team2name": team(m["t2"])["name"], "team1score": s1 or "null", "team2score": s2 or "null"}
    if sport(m) == 2:
        b1, b2 = box(m, m["t1"]), box(m, m["t2"])
        tot = lambda rows, k: str(sum(int(r[k]) for r in rows))
        for k, f in (("board", "pboard"), ("help", "phelp"), ("hat", "phat"), ("break", "pbreak")):
            out["t1" + k], out["t2" + k] = tot(b1, f), tot(b2, f)
        threes = lambda rows: str(sum(int(r["pscore"]) for r in rows) // 12)   # made threes: a count, as the bars need
        out["t1three"], out["t2three"] = threes(b1), threes(b2)
        out["playersdata1"], out["playersdata2"] = b1, b2
        return C(out)
    g1, g2 = int(s1 or 0), int(s2 or 0)
    for k, a, b in (("shoot", 4 + 3 * g1, 4 + 3 * g2), ("pass", 400, 380), ("control", "52%", "48%"), ("break", 2, 3), ("corner", 5, 4)):
        out["t1" + k], out["t2" + k] = str(a), str(b)
    l1 = [x for x in D["players"] if x["team"] == m["t1"]]
    l2 = [x for x in D["players"] if x["team"] == m["t2"]]
    rows = []
    for i in range(max(len(l1), len(l2))):
        a, b = (l1[i] if i < len(l1) else None), (l2[i] if i < len(l2) else None)
        rows.append({"pid1": a["id"] if a else "", "pid2": b["id"] if b else "", "shirtnum1": a["num"] if a else "", "shirtnum2": b["num"] if b else "", "pname1": a["name"] if a else "", "pname2": b["name"] if b else "",
            "position1": a["pos"] if a else "", "position2": b["pos"] if b else "", "pstate1": "首发" if a else "", "pstate2": "首发" if b else ""})
    out["playerdata"] = rows
    return C(out)


def a_getmatchvideo(p, base):
    m = match_of(p)
    vs = articles(lambda a: a["typeid"] == "2" and m and (a.get("match") == m["id"] or {m["t1"], m["t2"]} <= set(a["teams"])))
    return C({"listitem": [news_item(a) for a in vs]})


def a_getmatchchat(p, base):
    cs = sorted([c for c in D["chats"] if c["match"] == p.get("matchid")], key=lambda c: -int(c["id"]))
    return C([{"msg": c["msg"], "id": c["id"], "dtime": when(c), "good": str(c["good"]), "username": c.get("username") or nick(c.get("uid"))} for c in cs])


def a_posttalk(p, base):
    if not match_of(p) or not p.get("msg"):
        return {"code": 0, "message": "发送失败"}
    D["chats"].append(dict(now_item(), id=str(max(int(x["id"]) for x in D["comments"] + D["chats"] + D["weibo"]) + 1), match=p["matchid"],
        uid=p.get("uid", ""), username=p.get("username") or nick(p.get("uid")), msg=p["msg"], good=0))
    return {"code": 1}


def schedule_dates(lid):
    return sorted({day_of(m["day"]).strftime("%Y-%m-%d") for m in D["matches"] if lid in ("", "all", None) or m["league"] == lid})


def a_getfullyearschedule(p, base):
    ds = schedule_dates(p.get("leagueid"))
    STORE["served_dates"] = ds
    return C({"seasons": [s["startyear"] for s in seasons()], "listitem": ds})


def a_getscheduleupdatestatus(p, base):
    return {"code": 1 if STORE["served_dates"] != schedule_dates(p.get("leagueid")) else 0}


# ---------- data ----------

def a_getleagues(p, base):
    return C([{"id": l["id"], "typename": l["name"], "type": l["type"], "logo": l["logo"]} for l in D["leagues"]])


def a_getbrand(p, base):
    lid = p.get("leagueid", "")
    season = chosen_season(p)
    order = p.get("ordertype", "") or "0"
    ts = [t for t in D["teams"] if t["league"] == lid]
    if league(lid)["type"] == 2:
        orders = [{"ordertype": "0", "ordername": "全部"}, {"ordertype": "1", "ordername": "东部"}, {"ordertype": "2", "ordername": "西部"}]
        ts = [t for t in ts if order == "0" or t.get("conf") == order]
        rs = sorted([(record(t["id"], season), t) for t in ts], key=lambda x: (-x[0][1], x[0][3]))
        lead = (rs[0][0][1] - rs[0][0][3]) if rs else 0
        rows = [[t.get("conf", ""), str(i + 1), t["name"], str(r[0]), str(r[1]), str(r[3]), "%.3f" % (r[1] / r[0] if r[0] else 0),
            "%.1f" % ((lead - (r[1] - r[3])) / 2), t["id"]] for i, (r, t) in enumerate(rs)]
    else:
        orders = [{"ordertype": "0", "ordername": "总积分"}, {"ordertype": "1", "ordername": "主场"}, {"ordertype": "2", "ordername": "客场"}]
        rs = sorted([(record(t["id"], season, int(order)), t) for t in ts], key=lambda x: (-(3 * x[0][1] + x[0][2]), x[0][5] - x[0][4]))
        rows = [[2 if i == 0 else 1 if i == len(rs) - 1 else 0, str(i + 1), t["name"]] + [str(v) for v in r] + [str(3 * r[1] + r[2]), t["id"]]
            for i, (r, t) in enumerate(rs)]
    return C({"orderlist": orders, "seasons": seasons(), "listitem": rows})


def a_getshooterbrand(p, base):
    lid = p.get("leagueid", "")
    cur = chosen_season(p) == season_of(today())
    ps = [x for x in D["players"] if cur and "season" in x and team(x["team"])["league"] == lid]
    if p.get("smalltype") == "2":
        ps.sort(key=lambda x: -x["season"][4])
        rows = [{"starid": x["id"], "starname": x["name"], "teamname": team(x["team"])["name"], "assists": str(x["season"][4])} for x in ps]
    else:
        ps.sort(key=lambda x: -x["season"][3])
        rows = [{"ranking": str(i + 1), "starid": x["id"], "starname": x["name"], "teamname": team(x["team"])["name"], "totalgoal": str(x["season"][3])} for i, x in enumerate(ps)]
    return C({"seasons": seasons(), "listitem": rows})


def team_avg(tid, k):
    return round(sum(p["avg"][k] for p in D["players"] if p["team"] == tid and "avg" in p), 1)


def a_getteamindex(p, base):
    t = by_id("teams", "id", p.get("teamid", ""))
    if not t:
        return fail("球队不存在", {})
    kind = p.get("type", "1")
    cur = chosen_season(p)
    if kind == "2":
        ps = [x for x in D["players"] if x["team"] == t["id"] and cur == season_of(today())]
        rows = [[x["name"]] + [str(v) for v in x["season"]] if "season" in x else
            [x["name"], str(x["games"]), str(x["games"]), str(x["avg"][0]), str(x["avg"][1]), x["avg"][4]] for x in ps]
        return C({"seasons": seasons(), "listitem": rows})
    if kind == "3":
        ms = [m for m in D["matches"] if t["id"] in (m["t1"], m["t2"]) and season_of_item(m) == cur]
        ms.sort(key=lambda m: stamp(m["day"], m["at"]))
        return C({"seasons": seasons(), "listitem": [{"matchid": m["id"], "date": when(m)[5:], "team1": m["t1"], "team2": m["t2"],
            "team1name": team(m["t1"])["name"], "team2name": team(m["t2"])["name"], "score": "-".join(score(m)) if m["state"] > 1 else "VS",
            "type": m["state"], "team1logo": tlogo(m["t1"]), "team2logo": tlogo(m["t2"])} for m in ms]})
    l = league(t["league"])
    out = {"id": t["id"], "coach": t["coach"], "other": t["intro"], "leagueid": l["id"], "leaguename": l["name"], "logo": tlogo(t["id"]),
        "typename": t["name"], "setupdate": t["setup"], "teamathome": t["home"], "teamathomelogo": base + "/uploads/home/%s.png" % t["id"],
        "teamsite": t["site"], "leaguetype": l["type"], "listitem": [news_item(a) for a in articles(lambda a: t["id"] in a["teams"])]}
    if l["type"] == 2:
        peers = [x["id"] for x in D["teams"] if x["league"] == l["id"]]
        vals = [team_avg(t["id"], k) for k in (1, 2, 3)]
        out["dataitem"] = {"data": [str(v) for v in vals], "ranking": [str(sorted([-team_avg(x, k) for x in peers]).index(-v) + 1) for k, v in zip((1, 2, 3), vals)]}
    return C(out)


def series(s):
    w1 = w2 = 0
    for gid in s["games"]:
        m = by_id("matches", "id", gid)
        if m["state"] == 3:
            a, b = [int(x) for x in score(m)]
            if (a > b) == (m["t1"] == s["t1"]):
                w1 += 1
            else:
                w2 += 1
    return w1, w2


def a_getplayoff(p, base):
    out = {"firstround": [], "secondround": [], "sectionround": [], "finalround": []}
    for s in D["playoff"]:
        if team(s["t1"])["league"] != p.get("leagueid", "3"):
            continue
        w1, w2 = series(s)
        out[s["round"]].append({"rid": s["rid"], "score": "%d-%d" % (w1, w2), "team1name": team(s["t1"])["name"], "team2name": team(s["t2"])["name"],
            "team1logo": base + "/uploads" + tlogo(s["t1"]), "team2logo": base + "/uploads" + tlogo(s["t2"])})
    return C(out)


def a_getclash(p, base):
    s = by_id("playoff", "rid", p.get("rid", ""))
    if not s:
        return fail("系列赛不存在")
    out = []
    for gid in s["games"]:
        m = by_id("matches", "id", gid)
        out.append({"matchid": m["id"], "date": when(m), "t1logo": base + "/uploads" + tlogo(m["t1"]), "t2logo": base + "/uploads" + tlogo(m["t2"]),
            "t1name": team(m["t1"])["name"], "t2name": team(m["t2"])["name"], "score": "-".join(score(m)) if m["state"] > 1 else "VS",
            "ifend": {1: "未开始", 2: "进行中", 3: "已结束"}[m["state"]]})
    return C(out)


def a_gettransfer(p, base):
    lid = p.get("leagueid", "")
    cur = chosen_season(p, "date")
    tid = p.get("teamid", "0")
    ts = [x for x in D["transfers"] if x["league"] == lid and season_of_item(x) == cur and tid in ("0", "1", "", x["team"])]
    return C({"teams": [{"teamid": t["id"], "teamname": t["name"]} for t in D["teams"] if t["league"] == lid], "seasons": seasons(),
        "listitem": [{"date": day_of(x["day"]).strftime("%Y-%m-%d"), "teams": x["teams"], "info": x["info"]} for x in sorted(ts, key=lambda x: -x["day"])]})


def a_getplayerdata(p, base):
    orders = [{"ordertype": "1", "ordername": "得分"}, {"ordertype": "2", "ordername": "篮板"}, {"ordertype": "3", "ordername": "助攻"}]
    k = {"2": 2, "3": 3}.get(p.get("ordertype"), 1)
    lid = p.get("leagueid", "3")
    ps = [x for x in D["players"] if "avg" in x and team(x["team"])["league"] == lid and chosen_season(p) == season_of(today())]
    ps.sort(key=lambda x: -x["avg"][k])
    size = 30
    rows = [[x["id"], plogo(x["id"]), x["name"], team(x["team"])["name"], str(x["games"]), str(x["avg"][3]), str(x["avg"][2]), str(x["avg"][1])]
        for x in page_of(ps, {"page": p.get("page"), "pagesize": size})]
    return C({"seasons": seasons(), "orderlist": orders, "listitem": rows, "page": max(1, (len(ps) + size - 1) // size)})


def a_getmyteams(p, base):
    u = user(p.get("uid"))
    ts = [team(x) for x in u["follows"]] if u else [t for t in D["teams"] if t["league"] == "3"]
    out = []
    for t in ts:
        l = league(t["league"])
        peers = [x for x in D["teams"] if x["league"] == t["league"]]
        key = lambda x: (-(3 * record(x["id"])[1] + record(x["id"])[2]), -record(x["id"])[1])
        r = record(t["id"])
        best = [x for x in D["players"] if x["team"] == t["id"]]
        best.sort(key=lambda x: -(x["avg"][1] if "avg" in x else x["season"][3]))
        out.append({"trank": str(sorted(peers, key=key).index(t) + 1), "leagueid": t["id"], "type": l["type"], "tlogo": base + "/uploads" + tlogo(t["id"]),
            "tname": t["name"], "tscore": ("%d胜%d负" % (r[1], r[3])) if l["type"] == 2 else ("%d分" % (3 * r[1] + r[2])),
            "bestplayer": [{"pname": x["name"], "pscore": str(x["avg"][1] if "avg" in x else x["season"][3])} for x in best[:3]]})
    return C(out)


def a_getplayerinfo(p, base):
    x = player(p.get("playerid", ""))
    if not x:
        return fail("球员不存在", {})
    kind = p.get("type", "1")
    t = team(x["team"])
    if kind == "2":
        if "avg" not in x:
            return C({"regularfielddata": [], "regulartotaldata": []})
        a, g = x["avg"], x["games"]
        name = seasons()[0]["seasonname"]
        row = lambda f: {"season": name, "date": name, "score": f(a[1]), "backboard": f(a[2]), "assists": f(a[3]), "steal": f(a[7]), "block": f(a[8]),
            "miss": f(a[9]), "foul": f(a[10]), "shootrate": a[4], "kickrate": a[6], "threepointrate": a[5], "teamlogo": tlogo(t["id"])}
        return C({"regularfielddata": [row(lambda v: str(v))], "regulartotaldata": [row(lambda v: str(round(v * g)))]})
    if kind == "3":
        rows = []
        for m in finished(t["league"], chosen_season(p), t["id"]):
            opp = m["t2"] if m["t1"] == t["id"] else m["t1"]
            if sport(m) == 1:   # football: the player's goals and cards from the match events
                ev = [e[2] for e in m.get("events", []) if e[1] == x["id"]]
                rows.append({"matchid": m["id"], "opponent": team(opp)["name"], "matchscore": "-".join(score(m)), "first": "是",
                    "tiime": "90", "goal": str(ev.count("goal")), "card": "".join({"yellow": "黄", "red": "红"}.get(k, "") for k in ev)})
                continue
            r = next((r for r in box(m, t["id"]) if r["pid"] == x["id"]), None)
            if r is None:
                continue
            rows.append({"date": day_of(m["day"]).strftime("%m-%d"), "matchid": m["id"], "opponent": team(opp)["name"], "matchscore": "-".join(score(m)),
                "time": r["ptime"], "getpoint": r["pscore"], "shoot": r["pshoot"], "backboard": r["pboard"], "assists": r["phelp"]})
        return C({"seasons": seasons(), "listitem": rows})
    return C({"player": x["name"], "teamname": t["name"], "logo": plogo(x["id"]), "shirtnum": x["num"], "position": x["pos"], "height": x["height"],
        "weight": x["weight"], "age": x["age"], "career": x["career"], "country": x["country"], "info": x["info"],
        "playeritem": [{"pid": y["id"], "pname": y["name"]} for y in D["players"] if y["team"] == x["team"]],
        "listitem": [news_item(a, True) for a in articles(lambda a: x["id"] in a["players"])]})


# ---------- follows and communities ----------

def a_getteams(p, base):
    u = user(p.get("uid"))
    out = []
    for t in D["teams"]:
        if t["league"] != p.get("leagueid", "3"):
            continue
        times = [str(stamp(m["day"], m["at"])) for m in D["matches"] if t["id"] in (m["t1"], m["t2"]) and m["state"] == 1]
        out.append({"id": t["id"], "typename": t["name"], "type": league(t["league"])["type"], "selected": 1 if u and t["id"] in u["follows"] else 0, "timelist": times})
    return C(out)


def set_in_league(lst, lid, ids):
    keep = [x for x in lst if team(x)["league"] != lid]
    return keep + [x for x in ids if by_id("teams", "id", x) and team(x)["league"] == lid]


def a_postmyteam(p, base):
    u = user_or_new(p.get("uid"))
    if not u:
        return fail("请先登录")
    u["follows"] = set_in_league(u["follows"], p.get("leagueid", "3"), [x for x in p.get("teams", "").split(",") if x])
    return C([])


def a_getteamlist(p, base):
    lid = p.get("CategoryID", "3")
    return {"code": 1, "data": {"team": [{"TeamCategoryID": int(t["id"]), "Name": t["name"]} for t in D["teams"] if t["league"] == lid]}}


def a_postcommunity(p, base):
    u = user_or_new(p.get("uid"))
    if not u:
        return fail("请先登录")
    u["communities"] = set_in_league(u["communities"], p.get("leagueid", "3"), [x for x in p.get("community", "").split(",") if x])
    return C([])


def a_getmycommunity(p, base):
    u = user(p.get("uid"))
    return C({"listitem": [{"teamid": x, "teamname": team(x)["name"], "teamlogo": base + "/uploads" + tlogo(x)} for x in (u["communities"] if u else [])]})


# ---------- users ----------

def token_of(u):
    return hashlib.md5((u["uid"] + ":" + u["password"]).encode()).hexdigest()


def a_postlogin(p, base):
    name, pwd = p.get("username") or p.get("mobilephone", ""), p.get("password") or p.get("pwd", "")
    u = next((u for u in D["users"] if name and name in (u["username"], u["email"], u["phone"]) and u["password"]), None)
    if not u or u["password"] != pwd:
        return {"base": {"status": -1}, "code": 0, "info": "用户名或密码错误", "message": "用户名或密码错误"}
    return B({"uid": u["uid"], "token": token_of(u), "nickname": u["nickname"]}, code=1)


def a_postreg(p, base):
    if "mobilephone" in p:   # the library's sign-up: phone number and verification code
        name, nickname, email, phone = p["mobilephone"], p["mobilephone"], "", p["mobilephone"]
        if STORE["verify"].get(name) != p.get("identifycode"):
            return {"base": {"status": -102}, "code": 0, "info": "验证码错误"}
    else:
        name, nickname, email, phone = p.get("username", ""), p.get("nickname", ""), p.get("email", ""), ""
    pwd = p.get("password") or p.get("pwd", "")
    if not name or not pwd:
        return {"base": {"status": -1}, "code": 0, "info": "信息不完整"}
    if any(name in (u["username"], u["email"]) or nickname == u["nickname"] for u in D["users"]):
        return {"base": {"status": -101}, "code": 0, "info": "用户已存在"}
    u = {"uid": next_id("users", "uid"), "username": name, "password": pwd, "nickname": nickname, "email": email, "phone": phone, "sex": "u",
        "photo": "", "coins": 1000, "fixed": 0, "follows": [], "communities": []}
    D["users"].append(u)
    return B({"uid": u["uid"]}, code=1)


def a_postforget(p, base):
    u = next((u for u in D["users"] if p.get("email") and u["email"] == p.get("email")), None)
    if not u:
        return {"code": 0, "message": "邮箱未注册"}
    STORE["forget"].append(u["uid"])
    return {"code": 1, "message": "重置邮件已发送"}


def photo_url(base, u):
    return (base + "/uploads" + u["photo"]) if u["photo"] else ""


def a_getprofile(p, base):
    u = user(p.get("uid"))
    if not u:
        return B(status=-1)
    return B({"phone": u["phone"], "nickname": u["nickname"], "email": u["email"], "userphoto": photo_url(base, u), "sex": u["sex"]})


def a_postprofile(p, base):
    u = user_or_new(p.get("uid"))
    if not u:
        return B(status=-1)
    if any(x is not u and x["nickname"] == p.get("nickname") for x in D["users"]):
        return B(status=-101, message="昵称已被使用")
    for k, f in (("nickname", "nickname"), ("email", "email"), ("sex", "sex"), ("phone", "phone")):
        if k in p:
            u[f] = p[k]
    return B()


def a_postuserphoto(p, base):
    u = user_or_new(p.get("uid"))
    if not u or not p.get("postuserphoto"):
        return {"code": 0, "message": "上传失败"}
    data = base64.b64decode("".join(p["postuserphoto"].split()))
    path = "/avatar/%s-%d.jpg" % (u["uid"], len(STORE["photos"]) + 1)
    STORE["photos"]["/uploads" + path] = data
    u["photo"] = path
    return {"code": 1, "data": {"userphoto": photo_url(base, u)}}


def a_postsignin(p, base):
    u = user_or_new(p.get("uid"))
    if not u:
        return {"code": 0, "message": "请先登录"}
    days = STORE["signins"].setdefault(u["uid"], [])
    if str(today()) in days:
        return {"code": 0, "message": "今天已经签到"}
    days.append(str(today()))
    u["coins"] += 10
    return {"code": 1, "data": {"coins": str(u["coins"]), "days": len(days)}}


def a_postfeedback(p, base):
    if not p.get("msg"):
        return fail("内容为空")
    STORE["feedback"].append({"uid": p.get("uid", ""), "msg": p["msg"], "time": when(now_item())})
    return C([])


# ---------- community ----------

def post_item(x):
    rs = [r for r in D["replies"] if r["post"] == x["id"]]
    last = rs[-1] if rs else x
    return {"DiscussionID": x["id"], "DateUpdated": when(last) + ":00", "CountComments": str(len(rs)), "authorName": nick(x["uid"]), "Name": x["title"]}


def a_getpostlist(p, base):
    ps = sorted(D["posts"], key=lambda x: -int(x["id"]))
    return B({"data": [post_item(x) for x in page_of(ps, p, "num")]})


def a_getpostdetail(p, base):
    x = by_id("posts", "id", p.get("discussionid", ""))
    if not x:
        return B(status=-1)
    return B({"authorName": nick(x["uid"]), "Body": x["body"], "UserID": x["uid"], "Name": x["title"], "DateInserted": when(x) + ":00"})


def replies(p, host=None):
    rs = [r for r in D["replies"] if r["post"] == p.get("discussionid") and (host is None or r["uid"] == host)]
    rs.sort(key=lambda r: int(r["id"]))
    return B({"comment": [{"CommentID": r["id"], "commentName": nick(r["uid"]), "ParentID": r["parent"], "Body": r["body"], "DateInserted": when(r) + ":00"}
        for r in page_of(rs, p, "num")]})


def a_getpostcomment(p, base):
    return replies(p)


def a_gethostcomment(p, base):
    return replies(p, p.get("hostid", ""))


def a_postrecomment(p, base):
    u = user_or_new(p.get("uid"))
    if not u or not by_id("posts", "id", p.get("discussionid", "")) or not p.get("comment"):
        return B(status=-1)
    D["replies"].append(dict(now_item(), id=next_id("replies"), post=p["discussionid"], uid=u["uid"], body=p["comment"], parent=p.get("parentid") or "0"))
    return B()


def a_postdiscussion(p, base):
    u = user_or_new(p.get("uid"))
    if not u or not p.get("name") or not p.get("body"):
        return B(status=-1)
    D["posts"].append(dict(now_item(), id=next_id("posts"), uid=u["uid"], title=p["name"], body=p["body"]))
    return B()


def a_getweibo(p, base):
    u = user(p.get("uid"))
    ws = sorted([w for w in D["weibo"] if not u or not u["follows"] or w["team"] in u["follows"]], key=lambda w: -stamp(w["day"], w["at"]))
    item = lambda w: {"uid": w["id"], "headimg": w["headimg"], "nick": w["nick"], "time": when(w), "content": content(base, w["content"])}
    return C({"today_listitem": [item(w) for w in ws if w["day"] == 0], "gone_listitem": [item(w) for w in ws if w["day"] < 0]})


def a_postcollect(p, base):
    u = user_or_new(p.get("uid"))
    if not u or not p.get("tid"):
        return {"code": 0, "message": "收藏失败"}
    u.setdefault("collects", [])
    key = [p.get("type", "1"), p["tid"]]
    if key not in u["collects"]:
        u["collects"].append(key)
    return {"code": 1, "data": []}


def collected(kind, tid):
    if kind == "1":
        x = by_id("posts", "id", tid)
        if x:
            return {"aid": x["id"], "title": x["title"]}
        a = by_id("articles", "aid", tid)
        return a and {"aid": a["aid"], "title": a["title"]}
    for k in ("comments", "chats", "weibo"):
        x = by_id(k, "id", tid)
        if x:
            a = by_id("articles", "aid", x.get("aid", ""))
            m = by_id("matches", "id", x.get("match", ""))
            title = a["title"] if a else "%s VS %s" % (team(m["t1"])["name"], team(m["t2"])["name"]) if m else x.get("nick", "")
            body = x["msg"] if "msg" in x else " ".join(c for c in x["content"] if "<" not in c)
            return {"aid": x["id"], "title": title, "author": x.get("username") or x.get("nick") or nick(x.get("uid")), "body": body, "aurl": a["arcurl"] if a else ""}
    a = by_id("articles", "aid", tid)
    return a and {"aid": a["aid"], "title": a["title"], "author": a["source"], "body": a["info"], "aurl": a["arcurl"]}


def a_getmycollect(p, base):
    u = user(p.get("uid"))
    if not u:
        return B(status=-1)
    items = [collected(k, t) for k, t in reversed(u.get("collects", [])) if k == p.get("type", "1")]
    items = [x for x in items if x]
    return B({"list": page_of(items, p)}) if items else B(status=-1)


def a_getmypost(p, base):
    u = user(p.get("uid"))
    if not u:
        return B(status=-1)
    kind = p.get("type", "1")
    mine = [x["id"] for x in D["posts"] if x["uid"] == u["uid"]]
    if kind == "1":
        rs = sorted([r for r in D["replies"] if r["post"] in mine and r["uid"] != u["uid"]], key=lambda r: -int(r["id"]))
        items = [{"tid": r["post"], "title": by_id("posts", "id", r["post"])["title"], "userface": photo_url(base, user(r["uid"]) or {"photo": ""}),
            "time": when(r), "username": nick(r["uid"]), "detail": r["body"]} for r in rs]
    else:
        if kind == "2":
            ps = [x for x in D["posts"] if x["uid"] == u["uid"]]
        else:
            ids = {r["post"] for r in D["replies"] if r["uid"] == u["uid"]}
            ps = [x for x in D["posts"] if x["id"] in ids]
        ps.sort(key=lambda x: -int(x["id"]))
        items = [{"tid": x["id"], "title": x["title"], "userface": photo_url(base, user(x["uid"])), "time": when(x), "username": nick(x["uid"])} for x in ps]
    return B({"list": page_of(items, p)})


# ---------- quizzes ----------

def quiz(gid):
    return by_id("quizzes", "guessid", gid)


def bet_result(q, b):
    """(result text, got) of a bet: unsettled until the match is finished."""
    m = by_id("matches", "id", q["match"])
    if m["state"] != 3:
        return "未开奖", 0
    a, c = [int(x) for x in score(m)]
    line = float(q["para"][1])
    pick = {"1": 1, "2": 0, "3": -1}.get(b["ifvote"], 0)
    if q["type"] == 1:
        out = (a > c) - (a < c)
    elif q["type"] == 2:
        out = 1 if a + line > c else -1
    else:
        out = 1 if a + c > line else -1
    if out != pick:
        return "输", 0
    return "赢", int(b["amount"] * float(q["para"][1 - pick]))


def a_getguess(p, base):
    off = parse_day(p["date"]) if p.get("date") else 0
    lid = p.get("leagueid", "")
    out = []
    for q in D["quizzes"]:
        m = by_id("matches", "id", q["match"])
        if m["day"] == off and lid in ("", "all", m["league"]):
            out.append({"guessid": q["guessid"], "type": q["type"], "t1name": team(m["t1"])["name"], "t2name": team(m["t2"])["name"],
                "begintime": str(stamp(m["day"], m["at"])), "para1": q["para"][0], "para2": q["para"][1], "para3": q["para"][2]})
    return C({"listitem": out})


def a_getguessdetail(p, base):
    q = quiz(p.get("guessid", ""))
    if not q:
        return fail("竞猜不存在", {})
    bs = bets_of(q["guessid"])
    mine = next((b for b in bs if b["uid"] == p.get("uid")), None)
    amt = lambda v: str(sum(b["amount"] for b in bs if b["ifvote"] == v))
    return C({"type": q["type"], "para1": q["para"][0], "para2": q["para"][1], "para3": q["para"][2], "pa1amount": amt("1"), "pa2amount": amt("2"),
        "pa3amount": amt("3"), "ifvote": int(mine["ifvote"]) if mine else 0, "votetotal": mine["amount"] if mine else 0})


def a_postguess(p, base):
    q = quiz(p.get("guessid", ""))
    u = user_or_new(p.get("uid"))
    err = None
    if not u:
        err = "请先登录"
    elif not q or by_id("matches", "id", q["match"])["state"] != 1:
        err = "竞猜已结束"
    elif p.get("ifvote") not in ("1", "2", "3"):
        err = "请选择竞猜选项"
    elif any(b["uid"] == u["uid"] for b in bets_of(q["guessid"])):
        err = "您已参与过该竞猜"
    amount = int(p.get("votetotal") or 0) if (p.get("votetotal") or "0").isdigit() else -1
    if not err and (amount < 0 or amount > u["coins"]):
        err = "金币不足"
    if err:
        return {"base": {"status": -1}, "code": 0, "message": err}
    u["coins"] -= amount
    D["bets"].append({"uid": u["uid"], "guessid": q["guessid"], "ifvote": p["ifvote"], "amount": amount})
    return {"base": {"status": 0}, "code": 1, "message": "竞猜成功"}


def a_getguessrecord(p, base):
    uid = p.get("uid", "")
    u = user(uid)
    tag = p.get("tag", "1")
    bs = [b for b in D["bets"] if b["uid"] == uid]
    if tag == "1":
        out = []
        for b in reversed(bs):
            q = quiz(b["guessid"])
            m = by_id("matches", "id", q["match"])
            res, got = bet_result(q, b)
            label = {1: {"1": "主胜", "2": "平局", "3": "客胜"}, 2: {"1": "主队让分", "3": "客队受让"}, 3: {"1": "大分", "3": "小分"}}[q["type"]].get(b["ifvote"], "")
            out.append({"guessid": q["guessid"], "type": q["type"], "date": day_of(m["day"]).strftime("%Y-%m-%d"), "t1name": team(m["t1"])["name"],
                "t2name": team(m["t2"])["name"], "vote": label, "amount": str(b["amount"]), "result": res, "ifvote": int(b["ifvote"]), "got": str(got)})
        return C(out)
    if tag == "2":
        rs = [bet_result(quiz(b["guessid"]), b) for b in bs]
        settled = [r for r in rs if r[0] != "未开奖"]
        wins = len([r for r in rs if r[0] == "赢"])
        return C({"winning": "%d%%" % (100 * wins // len(settled)) if settled else "0%", "joins": str(len(bs)), "wins": str(wins),
            "cost": str(sum(b["amount"] for b in bs)), "got": str(sum(r[1] for r in rs))})
    if tag == "3":
        if not u:
            return fail("请先登录", {})
        return C({"remind": str(u["coins"] + u["fixed"]), "account1": str(u["coins"]), "account2": str(u["fixed"])})
    return C({"listitem": [{"aid": a["aid"], "info": a["info"], "typeid": "1", "voteid": "0", "comments": "0", "atitle": a["title"],
        "arcurl": a["aid"], "litpic": a["litpic"]} for a in D["activities"]]})


def a_getactivitydetail(p, base):
    a = by_id("activities", "aid", p.get("activityid", ""))
    if not a:
        return fail("活动不存在", {})
    return C({"litpic": a["litpic"], "title": a["title"], "activity_url": absu(base, a["url"]), "content": content(base, a["content"])})


def a_getguessrule(p, base):
    return C({"content": D["rule"]})


def find_user(key):
    return next((u for u in D["users"] if key and key in (u["uid"], u["username"], u["nickname"])), None)


def a_posttoaccount(p, base):
    u, to = user(p.get("uid")), find_user(p.get("touser", ""))
    amount = int(p["ammount"]) if p.get("ammount", "").isdigit() else 0
    if not u or not to or to is u or amount <= 0 or amount > u["coins"]:
        return fail("转账失败")
    u["coins"] -= amount
    to["coins"] += amount
    return C([])


def a_getfromaccount(p, base):
    u = user(p.get("uid"))
    amount = int(p["ammount"]) if p.get("ammount", "").isdigit() else 0
    if not u or amount <= 0 or amount > u["fixed"]:
        return fail("转出失败")
    u["fixed"] -= amount
    u["coins"] += amount
    return C([])


# ---------- the library's own actions (com.android.zipingfang.app.net) ----------

def lib_list(p, items, key="typeid"):
    t = p.get(key) or p.get("tid") or "all"
    return page_of([x for x in items if t == "all" or x.get("typeid") == t], p)


def a_getnewslist(p, base):
    cls = p.get("classid", "")
    pred = lambda a: cls in ("", "all") or a["league"] == cls
    out = feed(p, pred)["data"]
    out.setdefault("imgitem", [])
    out["typelist"] = [{"id": l["id"], "typename": l["name"]} for l in D["leagues"]]
    return C(out)


def a_getcompanyinfo(p, base):
    return C(D["library"]["company"])


def a_getcalllist(p, base):
    return C(D["library"]["calls"])


def a_getproductlist(p, base):
    return C({"listitem": lib_list(p, D["library"]["products"]), "typelist": [{"id": "1", "typename": "会员"}]})


def a_getproductdetail(p, base):
    x = next((x for x in D["library"]["products"] if x["pid"] == p.get("pid")), None)
    return C(x) if x else fail("商品不存在", {})


def a_getimagelist(p, base):
    return C({"imagelist": lib_list(p, D["library"]["images"]), "typelist": [{"id": "1", "typename": "球场"}]})


def a_getconsultation(p, base):
    if p.get("msg"):
        STORE["consult"].append({"uid": p.get("uid", ""), "msg": p["msg"], "time": when(now_item()), "who": "0"})
    return C([x for x in STORE["consult"] if x["uid"] == p.get("uid", "")])


def a_getverify(p, base):
    phone = p.get("mobilephone", "")
    if not phone:
        return fail("手机号为空", {})
    code = "%06d" % (int(hashlib.md5((phone + str(time.time())).encode()).hexdigest(), 16) % 1000000)
    STORE["verify"][phone] = code
    return C({"verify": code})


def a_getuserinfo(p, base):
    u = user(p.get("uid"))
    if not u:
        return fail("用户不存在", {})
    return C({"name": u["nickname"], "photo": photo_url(base, u), "phone": u["phone"], "email": u["email"], "address": u.get("address", "")})


def a_postuserinfo(p, base):
    u = user(p.get("uid"))
    if not u:
        return fail("用户不存在")
    if p.get("newpwd"):
        if p.get("pwd") != u["password"]:
            return fail("原密码错误")
        u["password"] = p["newpwd"]
    for k, f in (("name", "nickname"), ("phone", "phone"), ("email", "email"), ("address", "address")):
        if p.get(k):
            u[f] = p[k]
    return C([])


def a_postreserve(p, base):
    if not p.get("name") or not p.get("mobilephone"):
        return fail("信息不完整")
    STORE["reserves"].append({k: p.get(k, "") for k in ("name", "sex", "mobilephone", "date", "time", "item")})
    return C([])


# ---------- the vendors' open APIs that the library posts to (settings sina.api and douban.api) ----------

def sina_status(p, base):
    """Sina Weibo's status update: the new status with its id, from the text posted."""
    if not p.get("access_token") or not p.get("status"):
        return {"error": "access_token and status are required", "error_code": 21301}
    STORE["statuses"].append(p["status"])
    n = len(STORE["statuses"])
    return {"id": n, "idstr": str(n), "text": p["status"], "created_at": datetime.now().strftime("%a %b %d %H:%M:%S +0800 %Y")}


def douban_token(p, base):
    """Douban's token exchange: an access token for the code that its authorization page gave."""
    if p.get("grant_type") != "authorization_code" or not p.get("code"):
        return {"code": 113, "msg": "required_parameter_is_missing"}
    token = hashlib.md5((p.get("client_id", "") + p["code"]).encode()).hexdigest()
    return {"access_token": token, "expires_in": 604800, "refresh_token": token[::-1], "douban_user_id": str(int(token[:6], 16))}


VENDORS = {"/2/statuses/update.json": sina_status, "/service/auth2/token": douban_token}
ACTIONS = {k[2:]: v for k, v in globals().items() if k.startswith("a_")}
ACTIONS["getversion"] = a_getupdate


# ---------- HTTP ----------

def png(path):
    """A 16x16 PNG of one colour taken from the path."""
    r, g, b = hashlib.md5(path.encode()).digest()[:3]
    raw = b"".join(b"\x00" + bytes((r, g, b)) * 16 for _ in range(16))
    chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d) & 0xffffffff)
    return b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", 16, 16, 8, 2, 0, 0, 0)) + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b"")


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.0"

    def send(self, body, ctype, code=200):
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(body)

    def do_GET(self):
        path = urlsplit(self.path).path
        if path in STORE["photos"]:
            return self.send(STORE["photos"][path], "image/jpeg")
        if path.startswith(("/uploads/", "/players/")) and path.endswith((".png", ".jpg", ".gif")):
            return self.send(png(path), "image/png")
        if path.startswith("/h5"):
            return self.send("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>赛事比分</title></head><body><h1>赛事比分</h1><p>比分、赛程与资讯。</p></body></html>".encode("utf-8"), "text/html; charset=utf-8")
        if path == "/Audiance.ashx":   # the ad SDK's audience report: app key, package and device details
            q = dict(parse_qsl(urlsplit(self.path).query, keep_blank_values=True))
            ok = all(q.get(k) for k in ("aid", "pn", "os", "dn", "si"))
            return self.send(b"OK" if ok else b"missing fields", "text/plain", 200 if ok else 400)
        if "action=" in self.path:
            return self.do_POST()
        self.send(b"not found", "text/plain", 404)

    do_HEAD = do_GET

    def do_POST(self):
        url = urlsplit(self.path)
        n = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(n).decode("utf-8", "replace") if n else ""
        p = dict(parse_qsl(url.query, keep_blank_values=True))
        p.update(parse_qsl(body, keep_blank_values=True))
        base = "http://" + (self.headers.get("Host") or "%s:%d" % self.server.server_address)
        fn = VENDORS.get(url.path) or ACTIONS.get(p.get("action", ""))
        with LOCK:
            try:
                out = fn(p, base) if fn else {"code": 0, "message": "unknown action", "base": {"status": -1}}
            except Exception as e:   # a malformed field: still an answer the app can read
                out = {"code": 0, "message": "bad request: %s" % e, "base": {"status": -1}}
        self.send(json.dumps(out, ensure_ascii=False, separators=(",", ":")).encode("utf-8"), "text/html; charset=utf-8")

    def log_message(self, fmt, *args):
        if not self.server.quiet:
            BaseHTTPRequestHandler.log_message(self, fmt, *args)


def main():
    ap = argparse.ArgumentParser(description=__doc__.split("\n")[0])
    ap.add_argument("--port", type=int, default=8028)
    ap.add_argument("--data", default="stubs/server/data.json")
    ap.add_argument("--quiet", action="store_true")
    a = ap.parse_args()
    with open(a.data, encoding="utf-8") as f:
        D.update(copy.deepcopy(json.load(f)))
    srv = ThreadingHTTPServer(("127.0.0.1", a.port), Handler)
    srv.daemon_threads = True
    srv.quiet = a.quiet
    print("serving on http://127.0.0.1:%d" % a.port, flush=True)
    srv.serve_forever()


if __name__ == "__main__":
    main()
