// Stand-in for the Laravel Echo server (socket.io) that the driver app's socket/*.kt classes talk to
// through the Echo client stand-in (net.draviria.laravelechoandroid) and io.socket directly.
// Protocol:
//   subscribe    {channel, auth: {headers: {Authorization: "Bearer <token>"}}}  -> joins the channel;
//                private-/presence- channels need a logged-in driver allowed on that channel, else
//                "subscription_error" (channel, 403) is emitted.
//   unsubscribe  {channel}
//   client event {channel, event: "client-<name>", data} -> relayed to the channel's other members as
//                event "client-<name>" with arguments (channel, data); "client-moving" is kept as the
//                driver's last location.
//   update_location  JSON (string or object) of SocketLocationModel, kept as the driver's last location.
// Server broadcasts go out as event name with arguments (channel, data).
'use strict';

const http = require('node:http');
const { Server } = require('socket.io');

// Accepts a socket.io payload that arrives either as an object or as a JSON string.
function asObject(payload) {
  if (typeof payload === 'string') {
    try { return JSON.parse(payload); } catch (e) { return null; }
  }
  return payload && typeof payload === 'object' ? payload : null;
}

function headerOf(headers, name) {
  if (!headers || typeof headers !== 'object') return undefined;
  const key = Object.keys(headers).find((k) => k.toLowerCase() === name.toLowerCase());
  return key === undefined ? undefined : headers[key];
}

// hooks: userForAuthorization(header) -> user|null, canJoin(user, channelWithoutPrefix) -> bool,
//        keepLocation(driverId, location, via), log(...)
function startEcho({ host, port, hooks }) {
  const httpServer = http.createServer((req, res) => {
    res.writeHead(404, { 'Content-Type': 'text/plain' });
    res.end('Echo stand-in: socket.io only\n');
  });
  const io = new Server(httpServer, { cors: { origin: '*' }, allowEIO3: true });

  io.on('connection', (socket) => {
    socket.data.members = {}; // channel -> user (null for public channels)
    hooks.log(`echo: connected ${socket.id}`);

    // The Echo client may or may not ask for an acknowledgement; answer it when it does.
    const reply = (ack, ...args) => { if (typeof ack === 'function') ack(...args); };

    socket.on('subscribe', (payload, ack) => {
      const msg = asObject(payload) || {};
      const channel = typeof msg.channel === 'string' ? msg.channel : '';
      if (!channel) return reply(ack, channel, 422);
      const isPrivate = /^(private|presence)-/.test(channel);
      let user = null;
      if (isPrivate) {
        const auth = headerOf(msg.auth && msg.auth.headers, 'Authorization');
        user = hooks.userForAuthorization(auth);
        const name = channel.replace(/^(private|presence)-/, '');
        if (!user || !hooks.canJoin(user, name)) {
          hooks.log(`echo: refused ${channel} for ${socket.id}${user ? ' (driver ' + user.id + ')' : ' (no valid token)'}`);
          socket.emit('subscription_error', channel, 403);
          return reply(ack, channel, 403);
        }
      }
      socket.data.members[channel] = user;
      socket.join(channel);
      hooks.log(`echo: ${socket.id} joined ${channel}${user ? ' as driver ' + user.id : ''}`);
      reply(ack, channel, 200);
    });

    socket.on('unsubscribe', (payload, ack) => {
      const msg = asObject(payload) || {};
      const channel = typeof msg.channel === 'string' ? msg.channel : '';
      if (channel) {
        socket.leave(channel);
        delete socket.data.members[channel];
        hooks.log(`echo: ${socket.id} left ${channel}`);
      }
      reply(ack, channel, 200);
    });

    socket.on('client event', (payload, ack) => {
      const msg = asObject(payload) || {};
      const { channel, event } = msg;
      // As in Laravel Echo: only client-* events, only on private channels the sender has joined.
      if (typeof channel !== 'string' || typeof event !== 'string' || !event.startsWith('client-') ||
          !/^(private|presence)-/.test(channel) || !socket.rooms.has(channel)) {
        return reply(ack, channel, 403);
      }
      const data = asObject(msg.data) || msg.data;
      socket.to(channel).emit(event, channel, data);
      if (event === 'client-moving' && data && typeof data === 'object') {
        const member = socket.data.members[channel];
        hooks.keepLocation(member ? member.id : data.driver_id, data, 'whisper');
      }
      reply(ack, channel, 200);
    });

    socket.on('update_location', (payload) => {
      const data = asObject(payload);
      if (data) hooks.keepLocation(data.driver_id, data, 'update_location');
    });

    socket.on('disconnect', (reason) => hooks.log(`echo: disconnected ${socket.id} (${reason})`));
  });

  httpServer.listen(port, host, () => hooks.log(`Echo (socket.io) stand-in on http://${host}:${port}`));

  return {
    // Laravel-style broadcast: event name with arguments (channel, data) to every member.
    broadcast(channel, event, data) {
      io.to(channel).emit(event, channel, data);
    },
    close() { io.close(); },
  };
}

module.exports = { startEcho };
