# Stand-in of the app's XML-RPC back end (the real one can't be had here), used by the tests
# and the start command. Keeps all state in memory, seeded from a JSON file; also answers
# proxied GETs for the connectivity check page and avatar images.
#
# Usage: python3 stubs/api_server.py [--port N] [--data PATH]
import argparse, hashlib, html, json, os, struct, sys, threading, time, zlib
import xmlrpc.client
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit, parse_qs

E_ARG, E_AUTH, E_NOTFOUND, E_CONFLICT, E_METHOD, E_INTERNAL = 400, 403, 404, 409, -32601, 500


class ApiError(Exception):
    def __init__(self, code, msg):
        super().__init__(msg)
        self.code, self.msg = code, msg


def _int(v, name="value"):
    try:
        return int(v)
    except (TypeError, ValueError):
        raise ApiError(E_ARG, "%s must be an integer" % name)


def _bool(v):
    # accepts XML-RPC booleans, ints and strings such as "1", "0", "true"
    return _str(v).strip().lower() in ("1", "true", "yes")


def _str(v):
    return "" if v is None else str(v)


def esc(s):
    # The app unescapes HTML entities in these fields; leave apostrophes alone.
    return html.escape(_str(s), quote=False).replace('"', "&quot;")


def flag(v):
    return "1" if int(v or 0) else "0"


class Store:
    def __init__(self, data):
        self.lock = threading.Lock()
        self.users = {u["id"]: dict(u) for u in data.get("users", [])}
        self.questions = {}
        for q in data.get("questions", []):
            q = dict(q)
            for k, d in (("user_id", 0), ("prefix", ""), ("moreinfo", ""), ("gender", "b"), ("is_adult", 0),
                         ("featured", 0), ("published", 1), ("comments_enabled", 1),
                         ("option1_total", 0), ("option2_total", 0), ("created_on", 0)):
                q.setdefault(k, d)
            self.questions[q["id"]] = q
        self.comments = {c["id"]: dict(c) for c in data.get("comments", [])}
        self.answers = {}      # requester -> {question id: 1|2}
        self.favorites = {}    # requester -> {question id: (saved_on, seq)}
        self.served = {}       # requester -> {question id: times served}
        self.agreed = set()    # (user id, comment id)
        self.prefs = {}        # user id -> {name: value}
        self.seq = 0
        for c in self.comments.values():   # seed commenters count as having answered
            if c.get("user_id", 0) > 0 and c.get("answer", 0) in (1, 2):
                self.answers.setdefault("u%d" % c["user_id"], {})[c["question_id"]] = c["answer"]

    # ---- helpers ----
    @staticmethod
    def requester(user_id, device_id):
        user_id = _int(user_id, "userId")
        return "u%d" % user_id if user_id > 0 else "d" + _str(device_id)

    def next_id(self, table):
        return max(table, default=0) + 1

    def question(self, qid):
        q = self.questions.get(_int(qid, "questionId"))
        if q is None:
            raise ApiError(E_NOTFOUND, "unknown question %s" % qid)
        return q

    def q_struct(self, q, req=None):
        fav = self.favorites.get(req, {}).get(q["id"]) if req else None
        n_comments = sum(1 for c in self.comments.values() if c["question_id"] == q["id"])
        s = {
            "id": str(q["id"]), "user_id": str(q["user_id"]),
            "option1_total": str(q["option1_total"]), "option2_total": str(q["option2_total"]),
            "comment_total": str(n_comments),
            "title": esc(q["title"]), "prefix": esc(q["prefix"]),
            "option_1": esc(q["option_1"]), "option_2": esc(q["option_2"]), "moreinfo": esc(q["moreinfo"]),
            "short_url": "http://q.example/%d" % q["id"],
            "twitter_sentence": esc("Would you rather %s or %s?" % (q["option_1"], q["option_2"])),
            "featured": flag(q["featured"]), "is_adult": flag(q["is_adult"]),
            "published": flag(q["published"]), "comments_enabled": flag(q["comments_enabled"]),
            "gender": (_str(q["gender"]) or "b")[0],
            "favorited": "1" if fav else "0", "created_on": str(q["created_on"]),
        }
        if fav:
            s["saved_on"] = str(fav[0])
        return s

    def c_struct(self, c):
        u = self.users.get(c.get("user_id", 0))
        name = u["display_name"] if u else "Anonymous"
        email = u["email"] if u else ""
        return {
            "id": str(c["id"]), "is_active": "true", "user_id": str(c.get("user_id", 0)),
            "reply_to": str(c.get("reply_to", 0)), "score": str(c.get("score", 0)),
            "name": name, "email": email, "website": "", "comment": esc(c["comment"]),
            "module": "questions", "module_id": str(c["question_id"]), "created_on": str(c["created_on"]),
            "ip_address": c.get("ip_address", "127.0.0.1"), "answer": str(c.get("answer", 0)),
            "user_email": email, "display_name": name,
        }

    def u_struct(self, u):
        s = {"id": str(u["id"]), "user_id": str(u["id"]), "email": u["email"],
             "created_on": str(u["created_on"]), "display_name": u.get("display_name", ""),
             "first_name": u.get("first_name", ""), "last_name": u.get("last_name", "")}
        if u.get("facebook_id"):
            s["access_token"] = u.get("access_token", "")
            s["access_id"] = u["facebook_id"]
        return s

    def user_by_email(self, email):
        email = _str(email).strip().lower()
        return next((u for u in self.users.values() if u["email"].lower() == email), None)

    # ---- API methods (names match "Api.<name>") ----
    def getNext(self, amount, userId, deviceId, adult, gender):
        amount, req = max(0, _int(amount, "amount")), self.requester(userId, deviceId)
        adult, gender = _bool(adult), _str(gender).strip().lower()
        allowed = {"m": ("m", "b"), "f": ("f", "b")}.get(gender)
        cands = [q for q in self.questions.values() if q["published"]
                 and (adult or not q["is_adult"]) and (allowed is None or q["gender"] in allowed)]
        if not cands or not amount:
            return []
        answered, served = self.answers.get(req, {}), self.served.setdefault(req, {})
        cands.sort(key=lambda q: (q["id"] in answered, served.get(q["id"], 0), q["id"]))
        picked = [cands[i % len(cands)] for i in range(amount)]
        for q in picked:
            served[q["id"]] = served.get(q["id"], 0) + 1
        return [self.q_struct(q, req) for q in picked]

    def getComments(self, questionId, limit, offset):
        qid, limit, offset = _int(questionId, "questionId"), _int(limit, "limit"), max(0, _int(offset, "offset"))
        mine = [c for c in self.comments.values() if c["question_id"] == qid]
        order = lambda c: (c["created_on"], c["id"])
        ids = {c["id"] for c in mine}
        tops = sorted((c for c in mine if c.get("reply_to", 0) not in ids), key=order)
        out = []

        def walk(c):
            out.append(c)
            for r in sorted((r for r in mine if r.get("reply_to", 0) == c["id"]), key=order):
                walk(r)
        for c in tops:
            walk(c)
        return [self.c_struct(c) for c in out[offset:offset + max(0, limit)]]

    def postAnswer(self, questionId, answer, userId, deviceId, os_, osVersion):
        q, answer, req = self.question(questionId), _int(answer, "answer"), self.requester(userId, deviceId)
        if answer not in (1, 2):
            raise ApiError(E_ARG, "answer must be 1 or 2")
        mine = self.answers.setdefault(req, {})
        if q["id"] in mine:
            return 0
        mine[q["id"]] = answer
        q["option%d_total" % answer] += 1
        return 1

    def postAgree(self, commentId, userId):
        c, uid = self.comments.get(_int(commentId, "commentId")), _int(userId, "userId")
        if c is None:
            raise ApiError(E_NOTFOUND, "unknown comment %s" % commentId)
        if uid > 0:
            if (uid, c["id"]) in self.agreed:
                return 0
            self.agreed.add((uid, c["id"]))
        c["score"] = c.get("score", 0) + 1
        return 1

    def postComment(self, questionId, userId, commentText, deviceId, os_, osVersion, replyTo):
        q, uid, text = self.question(questionId), _int(userId, "userId"), _str(commentText)
        if not text.strip():
            raise ApiError(E_ARG, "comment text is blank")
        cid = self.next_id(self.comments)
        self.comments[cid] = {
            "id": cid, "question_id": q["id"], "user_id": uid if uid in self.users else 0,
            "reply_to": _int(replyTo or 0, "replyTo"), "score": 0, "comment": text, "created_on": int(time.time()),
            "answer": self.answers.get(self.requester(userId, deviceId), {}).get(q["id"], 0)}
        return cid

    def postQuestion(self, title, prefix, option1, option2, moreinfo, anonymous, userId, deviceId, os_, osVersion):
        if not _str(option1).strip() or not _str(option2).strip():
            raise ApiError(E_ARG, "both options are required")
        qid = self.next_id(self.questions)
        self.questions[qid] = {
            "id": qid, "user_id": _int(userId, "userId"), "title": _str(title), "prefix": _str(prefix),
            "option_1": _str(option1), "option_2": _str(option2), "moreinfo": _str(moreinfo), "gender": "b",
            "is_adult": 0, "featured": 0, "published": 0, "comments_enabled": 1,
            "option1_total": 0, "option2_total": 0, "created_on": int(time.time()), "anonymous": _str(anonymous)}
        return qid

    def postUserFavorite(self, questionId, userId, deviceId, os_, osVersion):
        q, req = self.question(questionId), self.requester(userId, deviceId)
        favs = self.favorites.setdefault(req, {})
        if q["id"] not in favs:
            self.seq += 1
            favs[q["id"]] = (int(time.time()), self.seq)
        return 1

    def deleteUserFavorite(self, questionId, userId, deviceId):
        favs = self.favorites.get(self.requester(userId, deviceId), {})
        return 1 if favs.pop(_int(questionId, "questionId"), None) else 0

    def getUserSubmitted(self, userId, limit, offset):
        uid, limit, offset = _int(userId, "userId"), _int(limit, "limit"), max(0, _int(offset, "offset"))
        mine = sorted((q for q in self.questions.values() if uid > 0 and q["user_id"] == uid),
                      key=lambda q: (q["created_on"], q["id"]), reverse=True)
        return [self.q_struct(q, self.requester(uid, "")) for q in mine[offset:offset + max(0, limit)]]

    def getUserFavorites(self, userId, deviceId, limit, offset):
        req, limit, offset = self.requester(userId, deviceId), _int(limit, "limit"), max(0, _int(offset, "offset"))
        favs = self.favorites.get(req, {})
        ids = sorted((i for i in favs if i in self.questions), key=lambda i: favs[i], reverse=True)
        return [self.q_struct(self.questions[i], req) for i in ids[offset:offset + max(0, limit)]]

    def postUserPreference(self, userId, name, value):
        uid = _int(userId, "userId")
        if uid not in self.users:
            return 0
        self.prefs.setdefault(uid, {})[_str(name)] = _str(value)
        return 1

    def postUser(self, email, password, displayName, deviceId):
        email, password = _str(email).strip(), _str(password)
        if not email or not password:
            raise ApiError(E_ARG, "email and password are required")
        if self.user_by_email(email):
            raise ApiError(E_CONFLICT, "email already registered")
        uid = self.next_id(self.users)
        self.users[uid] = {"id": uid, "email": email, "password": password, "display_name": _str(displayName),
                           "first_name": _str(displayName), "last_name": "", "created_on": int(time.time())}
        return self.u_struct(self.users[uid])

    def validateUserCredentials(self, email, password, deviceId):
        u = self.user_by_email(email)
        if not u or not u.get("password") or u["password"] != _str(password):
            raise ApiError(E_AUTH, "invalid email or password")
        return self.u_struct(u)

    def addFacebookUser(self, facebookId, email, firstName, lastName, displayName, gender, accessToken, deviceId):
        fbid = _str(facebookId).strip()
        if not fbid:
            return {"error": "missing facebook id"}
        u = next((u for u in self.users.values() if u.get("facebook_id") == fbid), None) or self.user_by_email(email)
        if u is None:
            uid = self.next_id(self.users)
            u = self.users[uid] = {"id": uid, "email": _str(email).strip(), "created_on": int(time.time()),
                                   "display_name": _str(displayName), "first_name": _str(firstName),
                                   "last_name": _str(lastName), "gender": _str(gender)}
        u["facebook_id"], u["access_token"] = fbid, _str(accessToken)
        return self.u_struct(u)

    def searchQuestions(self, query, perpage, offset):
        needle, perpage, offset = _str(query).lower(), _int(perpage, "perpage"), max(0, _int(offset, "offset"))
        hits = [q for _, q in sorted(self.questions.items()) if q["published"]
                and any(needle in _str(q[k]).lower() for k in ("title", "prefix", "option_1", "option_2"))]
        return [self.q_struct(q) for q in hits[offset:offset + max(0, perpage)]]

    METHODS = ("getNext getComments postAnswer postAgree postComment postQuestion postUserFavorite "
               "deleteUserFavorite getUserSubmitted getUserFavorites postUserPreference postUser "
               "validateUserCredentials addFacebookUser searchQuestions").split()

    def call(self, method, params):
        name = method[4:] if method.startswith("Api.") else None
        if name not in self.METHODS:
            raise ApiError(E_METHOD, "unknown method %s" % method)
        with self.lock:
            try:
                return getattr(self, name)(*params)
            except TypeError as e:
                raise ApiError(E_ARG, "bad parameters for %s: %s" % (method, e))


def identicon_png(hexhash, side):
    """A 5x5 horizontally symmetric pattern, coloured from the hash bytes, as PNG bytes."""
    try:
        raw = bytes.fromhex(hexhash)
        if len(raw) < 8:
            raise ValueError
    except ValueError:
        raw = hashlib.md5(hexhash.encode()).digest()
    fg, bg = (raw[0] // 2 + 64, raw[1] // 2 + 64, raw[2] // 2 + 64), (240, 240, 240)
    bits = int.from_bytes(raw[3:7], "big")
    cells = [[(bits >> (r * 3 + min(c, 4 - c))) & 1 for c in range(5)] for r in range(5)]
    rows = b""
    for y in range(side):
        cr = cells[y * 5 // side]
        rows += b"\x00" + b"".join(bytes(fg if cr[x * 5 // side] else bg) for x in range(side))

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xffffffff)
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", side, side, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows, 9)) + chunk(b"IEND", b""))


class Handler(BaseHTTPRequestHandler):
    store = None

    def log_message(self, fmt, *args):
        pass

    def send(self, code, body, ctype):
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(body)

    def read_body(self):
        if "chunked" in self.headers.get("Transfer-Encoding", "").lower():
            body = b""
            while True:
                size = int(self.rfile.readline().split(b";")[0].strip() or b"0", 16)
                if not size:
                    self.rfile.readline()
                    return body
                body += self.rfile.read(size)
                self.rfile.readline()
        return self.rfile.read(int(self.headers.get("Content-Length") or 0))

    def do_POST(self):
        try:
            params, method = xmlrpc.client.loads(self.read_body())
            out = xmlrpc.client.dumps((self.store.call(method or "", params),), methodresponse=True, allow_none=False)
        except ApiError as e:
            out = xmlrpc.client.dumps(xmlrpc.client.Fault(e.code, e.msg))
        except Exception as e:
            print("api_server: %s: %r" % (type(e).__name__, e), file=sys.stderr)
            out = xmlrpc.client.dumps(xmlrpc.client.Fault(E_INTERNAL, "%s: %s" % (type(e).__name__, e)))
        self.send(200, out.encode("utf-8"), "text/xml")

    def do_GET(self):
        url = urlsplit(self.path)
        host, path = (url.hostname or "").lower(), url.path or "/"
        if host == "www.google.com":
            return self.send(200, b"ok\n", "text/plain")
        if host in ("www.gravatar.com", "") and path.startswith("/avatar/") and len(path) > 8:
            try:
                side = int(parse_qs(url.query).get("s", ["80"])[0])
            except ValueError:
                side = 80
            side = min(512, max(8, side))
            return self.send(200, identicon_png(path[8:].split(".")[0], side), "image/png")
        self.send(404, b"not found\n", "text/plain")

    do_HEAD = do_GET


def main():
    ap = argparse.ArgumentParser(description="Stand-in XML-RPC back end")
    ap.add_argument("--port", type=int, default=0)
    ap.add_argument("--data", default=os.path.join(os.path.dirname(os.path.abspath(__file__)), "api_data.json"))
    args = ap.parse_args()
    with open(args.data, encoding="utf-8") as f:
        Handler.store = Store(json.load(f))
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    server.daemon_threads = True
    print("PORT %d" % server.server_address[1], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
