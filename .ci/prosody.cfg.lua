-- Prosody for the Jabber tests: localhost and a MUC on conference.localhost, 127.0.0.1 only, no TLS.
data_path = "/tmp/martini-prosody"
pidfile = "/tmp/martini-prosody/prosody.pid"
log = { info = "/tmp/martini-prosody/prosody.log" }
run_as_root = true
certificates = "/tmp/martini-prosody"
interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
modules_enabled = { "roster", "saslauth", "disco", "ping", "posix" }
modules_disabled = { "s2s", "offline" }
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_hashed"
VirtualHost "localhost"
Component "conference.localhost" "muc"
    muc_room_locking = false
