// Stand-in for the driver app's backend: the Laravel-style REST API declared by
// src/main/java/com/zaltano/driver/network/ServiceApi.kt (paths in network/Urls.kt, JSON shapes in
// models/**) and, through echo.js, the Laravel Echo (socket.io) server. State lives in memory;
// reference data comes from data.json. Verification codes are printed on the console in place of SMS.
// Settings: BACKEND_PORT (REST, default 80), ECHO_PORT (default 6082), BACKEND_AUTO_ACCEPT=1
// (new drivers need no management review), BACKEND_PER_PAGE (page size, default 10).
'use strict';

const http = require('node:http');
const crypto = require('node:crypto');
const path = require('node:path');
const fs = require('node:fs');
const busboy = require('busboy');
const { startEcho } = require('./echo');

const HOST = '127.0.0.1';
const REST_PORT = parseInt(process.env.BACKEND_PORT || '80', 10);
const ECHO_PORT = parseInt(process.env.ECHO_PORT || '6082', 10);
const AUTO_ACCEPT = /^(1|true|yes)$/i.test(process.env.BACKEND_AUTO_ACCEPT || '');
const PER_PAGE = Math.max(1, parseInt(process.env.BACKEND_PER_PAGE || '10', 10));
const DATA = JSON.parse(fs.readFileSync(path.join(__dirname, 'data.json'), 'utf8'));

const log = (...args) => console.log(new Date().toISOString().slice(11, 19), ...args);

// ------------------------------------------------------------------------------------------------
// State
// ------------------------------------------------------------------------------------------------
const users = new Map();       // id -> driver or client (one id space, so chat ids never clash)
const tokens = new Map();      // bearer token -> {userId, deviceToken}
const codes = new Map();       // "phonecode|phone" -> verification code
const uploads = new Map();     // file name -> {buf, mime}
const orders = new Map();
const chats = new Map();
const notifications = [];
const bankAccounts = [];
const withdrawals = [];
const contactMessages = [];
const seq = { user: 1, order: 1, chat: 1, message: 1, notification: 1, bank: 1, upload: 1, invoice: 50001 };

const ACTIVE = ['driver_accept', 'driver_arrived_to_location', 'start_trip', 'delivered'];
const FINISHED = ['driver_finish', 'client_cancel', 'driver_reject'];
const NEXT_STATUS = { // order_status asked for -> the status it must follow
  driver_arrived_to_location: 'driver_accept',
  start_trip: 'driver_arrived_to_location',
  delivered: 'start_trip',
  driver_finish: 'delivered',
};
const STATUS_TRANS = {
  pending: 'New order', driver_accept: 'Accepted', driver_arrived_to_location: 'Arrived at pickup',
  start_trip: 'On the way', delivered: 'Delivered', driver_finish: 'Finished',
  client_cancel: 'Cancelled by the customer', driver_reject: 'Rejected',
};
const ORDER_TYPE_TRANS = { normal: 'Normal delivery', city_to_city: 'City to city' };

class HttpError extends Error {
  constructor(status, message, errors = null, extra = {}) {
    super(message);
    this.status = status; this.errors = errors; this.extra = extra;
  }
}
const fail = (status, message, errors, extra) => { throw new HttpError(status, message, errors, extra); };
const invalid = (field, message) => fail(422, message, { [field]: [message] });

const now = () => {
  const d = new Date();
  const p = (n) => String(n).padStart(2, '0');
  return `${d.getFullYear()}-${p(d.getMonth() + 1)}-${p(d.getDate())} ${p(d.getHours())}:${p(d.getMinutes())}:${p(d.getSeconds())}`;
};
const money = (n) => Math.round((Number(n) || 0) * 100) / 100;
const normCode = (c) => String(c || '').trim().replace(/^\+/, '').replace(/^00/, '');
const normPhone = (p) => String(p || '').replace(/\D/g, '').replace(/^0+/, '');
const phoneKey = (code, phone) => `${normCode(code)}|${normPhone(phone)}`;
const hash = (pw) => crypto.createHash('sha256').update('driver-stand-in:' + pw).digest('hex');
const blank = (v) => v === undefined || v === null || String(v).trim() === '' || v === 'null';
const num = (v) => (blank(v) ? NaN : Number(v));

function byId(list, id) {
  return list.find((x) => String(x.id) === String(id));
}
const country = (id) => byId(DATA.countries, id);
const nationality = (id) => byId(DATA.nationalities, id);
const company = (id) => byId(DATA.companies, id);
const mainCategory = (id) => byId(DATA.main_categories, id);
function subCategory(id) {
  for (const m of DATA.main_categories) {
    const s = byId(m.sub_categories, id);
    if (s) return { ...s, main: m };
  }
  return null;
}
const plateType = (id) => byId(DATA.plate_types, id);

function findDriverByPhone(code, phone) {
  const key = phoneKey(code, phone);
  for (const u of users.values()) if (u.user_type === 'driver' && phoneKey(u.phonecode, u.phone) === key) return u;
  return null;
}

function makeCode(user, why) {
  const code = String(crypto.randomInt(1000, 10000));
  codes.set(phoneKey(user.phonecode, user.phone), code);
  log(`SMS to +${normCode(user.phonecode)}${normPhone(user.phone)} (${why}): your code is ${code}`);
  return code;
}
function takeCode(code, phonecode, phone, consume) {
  const key = phoneKey(phonecode, phone);
  if (blank(code)) invalid('code', 'The code is required.');
  if (codes.get(key) !== String(code).trim()) invalid('code', 'The code is not valid.');
  if (consume) codes.delete(key);
}

// ------------------------------------------------------------------------------------------------
// Uploaded files, kept in memory and served back under /uploads/
// ------------------------------------------------------------------------------------------------
const MIME_BY_EXT = { '.jpg': 'image/jpeg', '.jpeg': 'image/jpeg', '.png': 'image/png', '.gif': 'image/gif', '.webp': 'image/webp', '.bmp': 'image/bmp' };
function keepUpload(ctx, file) {
  let ext = path.extname(file.filename || '').toLowerCase();
  if (!MIME_BY_EXT[ext]) ext = Object.keys(MIME_BY_EXT).find((e) => MIME_BY_EXT[e] === file.mime) || '.jpg';
  const mime = /^image\//.test(file.mime || '') ? file.mime : MIME_BY_EXT[ext];
  const name = `${seq.upload++}-${crypto.randomBytes(4).toString('hex')}${ext}`;
  uploads.set(name, { buf: file.buf, mime });
  return `${ctx.base}/uploads/${name}`;
}

// ------------------------------------------------------------------------------------------------
// JSON shapes (models/**)
// ------------------------------------------------------------------------------------------------
const companyJson = (c) => (c ? { id: c.id, fullname: c.fullname, phonecode: c.phonecode, phone: c.phone, image: c.image || '' } : null);
const nationalityJson = (n) => (n ? { id: n.id, name: n.name } : null);
const mainCatJson = (m) => (m ? { id: m.id, name: m.name, image: m.image || '' } : null);
function subCatJson(s) {
  if (!s) return null;
  const main = s.main || DATA.main_categories.find((m) => byId(m.sub_categories, s.id));
  return {
    id: s.id, name: s.name, image: s.image || '', max_load: s.max_load,
    inside_km_price: s.inside_km_price, outside_km_price: s.outside_km_price,
    inside_kg_price: s.inside_kg_price, outside_kg_price: s.outside_kg_price,
    main_category: mainCatJson(main),
  };
}

function carJson(car) {
  if (!car) return null;
  return {
    car_id: car.id,
    plate_number: car.plate_number,
    plate_numbers_only: car.plate_numbers_only,
    manufacture_year: car.manufacture_year,
    car_front_image: car.car_front_image || '',
    car_back_image: car.car_back_image || '',
    car_license_image: car.car_license_image || '',
    car_insurance_image: car.car_insurance_image || '',
    car_form_image: car.car_form_image || '',
    car_operating_image: car.car_operating_image || '',
    plate_letter_left: car.plate_letter_left,
    license_serial_number: car.license_serial_number,
    plate_letter_right: car.plate_letter_right,
    plate_letter_middle: car.plate_letter_middle,
    plate_letter_fourth: car.plate_letter_fourth,
    commercial_record_number: car.commercial_record_number,
    main_category: mainCatJson(mainCategory(car.main_category_id)),
    sub_category: subCatJson(subCategory(car.sub_category_id)),
    plate_type: plateType(car.plate_type) ? { id: Number(car.plate_type), name: plateType(car.plate_type).name } : null,
  };
}

function unreadCount(user) {
  return notifications.filter((n) => n.user_id === user.id && !n.read_at).length;
}

function userJson(u, token = '') {
  return {
    id: u.id,
    user_id: u.id,
    fullname: u.fullname,
    email: u.email || '',
    identity_number: u.identity_number || '',
    phonecode: u.phonecode,
    phone: u.phone,
    image: u.image || '',
    user_type: u.user_type,
    total_wallet: money(u.wallet || 0).toFixed(2),
    rate_avg: u.rate_avg || 0,
    is_ban: !!u.is_ban,
    is_active: !!u.is_active,
    allow_notification: !!u.allow_notification,
    unread_notifications: u.user_type === 'driver' ? unreadCount(u) : 0,
    date_of_birth: u.date_of_birth || '',
    date_of_birth_hijri: u.date_of_birth_hijri || '',
    identity_number_image: u.identity_number_image || '',
    is_complete_register: u.user_type === 'driver' ? !!u.is_complete_register : true,
    is_admin_accept: !!u.is_admin_accept,
    is_city_to_city_active: false,
    commercial_record_number: (u.car && u.car.commercial_record_number) || '',
    token,
    car: carJson(u.car),
    company: companyJson(company(u.company_id)),
    nationality: nationalityJson(nationality(u.nationality_id)),
    city_name: u.location || '',
  };
}
const personJson = (u) => ({ fullname: u.fullname, id: u.id, image: u.image || '', phone: u.phone });

// The status of an order as one driver sees it.
const statusFor = (o, driver) => (o.rejected_by.has(driver.id) ? 'driver_reject' : o.status);
const isFreeDriver = (driver) => !driver.company_id;

function orderJson(o, driver) {
  const client = users.get(o.client_id);
  const status = statusFor(o, driver);
  const assigned = o.driver_id ? users.get(o.driver_id) : driver;
  return {
    id: o.id,
    order_type: o.order_type,
    order_type_trans: ORDER_TYPE_TRANS[o.order_type] || o.order_type,
    order_status: status,
    order_status_trans: STATUS_TRANS[status] || status,
    client_offer_price: o.client_offer_price,
    is_offer: o.is_offer,
    accepted_offer_price: o.accepted_offer_price,
    order_number: o.order_number,
    start_location: o.start_location,
    end_location: o.end_location,
    expected_route: [...o.start_location, ...o.end_location],
    payment_type: o.payment_type,
    invoice_number: o.invoice_number,
    package_price: o.package_price,
    package_weight: o.package_weight,
    package_type: o.package_type,
    transaction_id: o.transaction_id,
    later_date: o.later_date,
    is_later: o.is_later,
    is_paid_by_wallet: o.payment_type === 'wallet',
    delivery_price: o.delivery_price,
    tax: o.tax,
    load_price: o.load_price,
    distance_price: o.distance_price,
    total_price: o.total_price,
    app_amount: o.app_amount,
    driver_amount: o.driver_amount,
    invoice_image: o.invoice_image,
    is_free_driver: isFreeDriver(assigned),
    client_rate_on_order: null,
    client: client ? userJson(client) : null,
    created_at: o.created_at,
    client_name: o.client_name,
    client_phone: o.client_phone,
  };
}

function notificationJson(n) {
  return {
    body: n.body, chat: n.chat, created_at: n.created_at, id: n.id, image: n.image || '',
    notify_type: n.notify_type, order: n.order, read_at: n.read_at, title: n.title,
  };
}

function messageJson(m, viewer) {
  return {
    chat_id: m.chat_id,
    created_at: m.created_at,
    message: m.message,
    message_id: m.id,
    message_position: m.sender_id === viewer.id ? 'mine' : 'theirs',
    message_sender: users.get(m.sender_id).user_type,
    message_type: m.message_type,
    order_id: m.order_id,
    read_at: m.read_at || '',
    receiver_data: personJson(users.get(m.receiver_id)),
    sender_data: personJson(users.get(m.sender_id)),
  };
}

const bankJson = (b) => ({ account_name: b.account_name, account_number: b.account_number, bank_name: b.bank_name, iban_number: b.iban_number, id: b.id });

// Laravel's paginator: data for one page, plus links and meta.
function paginate(ctx, items, extraQuery = {}) {
  const page = Math.max(1, parseInt(ctx.p.page, 10) || 1);
  const total = items.length;
  const lastPage = Math.max(1, Math.ceil(total / PER_PAGE));
  const slice = items.slice((page - 1) * PER_PAGE, page * PER_PAGE);
  const pathUrl = ctx.base + ctx.pathname;
  const url = (n) => `${pathUrl}?${new URLSearchParams({ ...extraQuery, page: String(n) })}`;
  const from = slice.length ? (page - 1) * PER_PAGE + 1 : null;
  const metaLinks = [{ url: page > 1 ? url(page - 1) : null, label: '&laquo; Previous', active: false }];
  for (let n = 1; n <= lastPage; n++) metaLinks.push({ url: url(n), label: String(n), active: n === page });
  metaLinks.push({ url: page < lastPage ? url(page + 1) : null, label: 'Next &raquo;', active: false });
  return {
    slice,
    links: { first: url(1), last: url(lastPage), prev: page > 1 ? url(page - 1) : null, next: page < lastPage ? url(page + 1) : null },
    meta: { current_page: page, from, last_page: lastPage, links: metaLinks, path: pathUrl, per_page: PER_PAGE, to: from ? from + slice.length - 1 : null, total },
  };
}

function ok(user, fields = {}, message = 'Done successfully.') {
  return {
    code: 200, status: 'success', message,
    is_active: user ? !!user.is_active : true,
    is_ban: user ? !!user.is_ban : false,
    dev_message: null, errors: null,
    ...fields,
  };
}

// ------------------------------------------------------------------------------------------------
// Accounts
// ------------------------------------------------------------------------------------------------
function requireFields(p, names) {
  for (const n of names) if (blank(p[n])) invalid(n, `The ${n.replace(/_/g, ' ')} field is required.`);
}

function checkLookups(p) {
  if (!blank(p.nationality_id) && !nationality(p.nationality_id)) invalid('nationality_id', 'The selected nationality is invalid.');
  if (!blank(p.company_id) && String(p.company_id) !== '0' && !company(p.company_id)) invalid('company_id', 'The selected company is invalid.');
  if (!blank(p.country_id) && !country(p.country_id)) invalid('country_id', 'The selected country is invalid.');
}

function setPhone(user, phonecode, phone) {
  const other = findDriverByPhone(phonecode, phone);
  if (other && other !== user) invalid('phone', 'The phone has already been taken.');
  user.phonecode = normCode(phonecode);
  user.phone = normPhone(phone);
}

function createDriver(p) {
  if (findDriverByPhone(p.phonecode, p.phone)) invalid('phone', 'The phone has already been taken.');
  while (users.has(seq.user)) seq.user++; // the seeded clients' ids are skipped
  const user = {
    id: seq.user++, user_type: 'driver', created_at: now(),
    fullname: String(p.fullname).trim(), email: p.email || '', identity_number: p.identity_number || '',
    phonecode: '', phone: '', password: hash(p.password),
    nationality_id: blank(p.nationality_id) ? null : Number(p.nationality_id),
    company_id: blank(p.company_id) || String(p.company_id) === '0' ? null : Number(p.company_id),
    country_id: blank(p.country_id) ? null : Number(p.country_id),
    date_of_birth: p.date_of_birth || '', date_of_birth_hijri: p.date_of_birth_hijri || '',
    lat: num(p.lat) || 0, lng: num(p.lng) || 0, location: p.location || '',
    image: '', identity_number_image: '',
    is_active: false, is_ban: false, is_admin_accept: AUTO_ACCEPT, is_complete_register: false,
    allow_notification: true, wallet: 0, rate_avg: 0, car: null, last_location: null,
  };
  setPhone(user, p.phonecode, p.phone);
  users.set(user.id, user);
  return user;
}

const CAR_IMAGES = ['car_form_image', 'car_license_image', 'car_front_image', 'car_back_image', 'car_insurance_image', 'car_operating_image'];

// Car fields of register step 2 and of edit car; plate_number is the image variant's name for the digits.
function applyCar(ctx, user) {
  const p = ctx.p;
  const main = mainCategory(p.main_category_id);
  if (!main) invalid('main_category_id', 'The selected main category is invalid.');
  const sub = byId(main.sub_categories, p.sub_category_id);
  if (!sub) invalid('sub_category_id', 'The selected sub category does not belong to the main category.');
  if (!blank(p.plate_type) && !plateType(p.plate_type)) invalid('plate_type', 'The selected plate type is invalid.');
  const car = user.car || { id: user.id };
  const digits = !blank(p.plate_numbers_only) ? String(p.plate_numbers_only) : (!blank(p.plate_number) ? String(p.plate_number) : car.plate_numbers_only);
  if (blank(digits)) invalid('plate_numbers_only', 'The plate number is required.');
  const keep = (name) => (p[name] !== undefined ? String(p[name]) : (car[name] || ''));
  Object.assign(car, {
    main_category_id: main.id, sub_category_id: sub.id,
    manufacture_year: keep('manufacture_year'),
    commercial_record_number: keep('commercial_record_number'),
    license_serial_number: keep('license_serial_number'),
    plate_type: blank(p.plate_type) ? (car.plate_type || null) : Number(p.plate_type),
    plate_numbers_only: digits,
    plate_letter_right: keep('plate_letter_right'),
    plate_letter_middle: keep('plate_letter_middle'),
    plate_letter_left: keep('plate_letter_left'),
    plate_letter_fourth: keep('plate_letter_fourth'),
  });
  const letters = [car.plate_letter_right, car.plate_letter_middle, car.plate_letter_left, car.plate_letter_fourth].filter(Boolean).join(' ');
  car.plate_number = letters ? `${letters} ${digits}` : digits;
  for (const name of CAR_IMAGES) if (ctx.files[name]) car[name] = keepUpload(ctx, ctx.files[name]);
  user.car = car;
}

function registerStep1(ctx) {
  const p = ctx.p;
  requireFields(p, ['fullname', 'phonecode', 'phone', 'password']);
  if (String(p.password).length < 6) invalid('password', 'The password must be at least 6 characters.');
  if (!blank(p.email) && !/^[^@\s]+@[^@\s]+\.[^@\s]+$/.test(p.email)) invalid('email', 'The email must be a valid email address.');
  checkLookups(p);
  const user = createDriver(p);
  const avatar = ctx.files.avatar || ctx.files.image;
  if (avatar) user.image = keepUpload(ctx, avatar);
  if (ctx.files.identity_number_image) user.identity_number_image = keepUpload(ctx, ctx.files.identity_number_image);
  log(`driver ${user.id} registered (step 1): +${user.phonecode}${user.phone}`);
  return ok(user, { data: { user_id: user.id, user_type: user.user_type } }, 'Registered, now add your vehicle.');
}

function registerStep2(ctx) {
  const user = users.get(Number(ctx.p.user_id));
  if (!user || user.user_type !== 'driver') invalid('user_id', 'The selected user is invalid.');
  if (user.is_complete_register) fail(422, 'The registration of this account is already complete.');
  applyCar(ctx, user);
  user.is_complete_register = true;
  if (!user.is_active) makeCode(user, 'activation');
  log(`driver ${user.id} completed registration${user.is_admin_accept ? ' (accepted automatically)' : ' (waiting for management review)'}`);
  return ok(user, { data: userJson(user) }, 'Registration complete, a code has been sent to your phone.');
}

function login(ctx) {
  const p = ctx.p;
  requireFields(p, ['phonecode', 'phone', 'password']);
  if (!blank(p.user_type) && p.user_type !== 'driver') invalid('user_type', 'This app is for drivers only.');
  const user = findDriverByPhone(p.phonecode, p.phone);
  if (!user || user.password !== hash(p.password)) fail(422, 'The phone number or the password is not correct.');
  if (!blank(p.lat) && !blank(p.lng)) { user.lat = num(p.lat); user.lng = num(p.lng); }
  if (!blank(p.location)) user.location = p.location;
  if (!user.is_complete_register) return ok(user, { data: userJson(user) }, 'Please complete your registration.');
  if (!user.is_active) {
    // dev_message carries the code, as a development server does; it is printed on the console too.
    const code = makeCode(user, 'activation at login');
    return ok(user, { data: userJson(user), dev_message: Number(code) }, 'Your account is not activated, a code has been sent to your phone.');
  }
  if (user.is_ban) return ok(user, { data: userJson(user) }, 'Your account is banned.');
  if (!user.is_admin_accept) return ok(user, { data: userJson(user) }, 'Your account is waiting for the management review.');
  const token = crypto.randomBytes(30).toString('hex');
  tokens.set(token, { userId: user.id, deviceToken: p.device_token || '', type: p.type || '' });
  log(`driver ${user.id} logged in`);
  return ok(user, { data: userJson(user, token) }, 'Logged in successfully.');
}

function sendCode(ctx) {
  requireFields(ctx.p, ['phonecode', 'phone']);
  const user = findDriverByPhone(ctx.p.phonecode, ctx.p.phone);
  if (!user) invalid('phone', 'This phone is not registered.');
  makeCode(user, 'requested');
  return ok(user, { data: userJson(user) }, 'A code has been sent to your phone.');
}

function verify(ctx) {
  const p = ctx.p;
  requireFields(p, ['phonecode', 'phone']);
  const user = findDriverByPhone(p.phonecode, p.phone);
  if (!user) invalid('phone', 'This phone is not registered.');
  takeCode(p.code, p.phonecode, p.phone, true);
  user.is_active = true;
  log(`driver ${user.id} verified`);
  return ok(user, { data: userJson(user) }, 'Your account has been activated.');
}

function checkCode(ctx) {
  const p = ctx.p;
  requireFields(p, ['phonecode', 'phone']);
  const user = findDriverByPhone(p.phonecode, p.phone);
  if (!user) invalid('phone', 'This phone is not registered.');
  takeCode(p.code, p.phonecode, p.phone, false);
  return ok(user, {}, 'The code is correct.');
}

function resetPassword(ctx) {
  const p = ctx.p;
  requireFields(p, ['phonecode', 'phone', 'password']);
  const user = findDriverByPhone(p.phonecode, p.phone);
  if (!user) invalid('phone', 'This phone is not registered.');
  if (String(p.password).length < 6) invalid('password', 'The password must be at least 6 characters.');
  takeCode(p.code, p.phonecode, p.phone, true);
  user.password = hash(p.password);
  user.is_active = true; // the code reached this phone
  for (const [t, s] of tokens) if (s.userId === user.id) tokens.delete(t);
  return ok(user, { data: userJson(user) }, 'The password has been changed.');
}

function logout(ctx) {
  tokens.delete(ctx.token);
  log(`driver ${ctx.user.id} logged out`);
  return ok(ctx.user, {}, 'Logged out successfully.');
}

function editPhone(ctx) {
  const p = ctx.p;
  requireFields(p, ['user_id', 'phonecode', 'phone']);
  const user = users.get(Number(p.user_id));
  if (!user || user.user_type !== 'driver') invalid('user_id', 'The selected user is invalid.');
  if (user.is_active) fail(403, 'The phone of an activated account is changed from the profile.');
  codes.delete(phoneKey(user.phonecode, user.phone));
  setPhone(user, p.phonecode, p.phone);
  makeCode(user, 'new phone');
  return ok(user, { data: { phone: user.phone, phonecode: user.phonecode, user_id: user.id, user_type: user.user_type } }, 'The phone has been changed, a code has been sent to it.');
}

function editProfile(ctx) {
  const p = ctx.p, user = ctx.user;
  requireFields(p, ['fullname', 'phonecode', 'phone']);
  if (!blank(p.email) && !/^[^@\s]+@[^@\s]+\.[^@\s]+$/.test(p.email)) invalid('email', 'The email must be a valid email address.');
  checkLookups(p);
  setPhone(user, p.phonecode, p.phone);
  user.fullname = String(p.fullname).trim();
  for (const f of ['email', 'identity_number', 'date_of_birth', 'date_of_birth_hijri']) if (p[f] !== undefined) user[f] = String(p[f]);
  if (!blank(p.nationality_id)) user.nationality_id = Number(p.nationality_id);
  if (!blank(p.country_id)) user.country_id = Number(p.country_id);
  if (p.company_id !== undefined) user.company_id = blank(p.company_id) || String(p.company_id) === '0' ? null : Number(p.company_id);
  if (ctx.files.image) user.image = keepUpload(ctx, ctx.files.image);
  if (ctx.files.identity_number_image) user.identity_number_image = keepUpload(ctx, ctx.files.identity_number_image);
  return ok(user, { data: userJson(user, ctx.token) }, 'Your data has been updated.');
}

function editPassword(ctx) {
  const p = ctx.p, user = ctx.user;
  requireFields(p, ['old_password', 'password']);
  if (user.password !== hash(p.old_password)) invalid('old_password', 'The old password is not correct.');
  if (String(p.password).length < 6) invalid('password', 'The password must be at least 6 characters.');
  user.password = hash(p.password);
  return ok(user, {}, 'The password has been changed.');
}

function toggleNotifications(ctx) {
  ctx.user.allow_notification = !ctx.user.allow_notification;
  return ok(ctx.user, {}, ctx.user.allow_notification ? 'Notifications are on.' : 'Notifications are off.');
}

// ------------------------------------------------------------------------------------------------
// Notifications (an in-app list; push messages cannot be sent here, so they are printed)
// ------------------------------------------------------------------------------------------------
function notify(userId, { title, body, notify_type, order = null, chat = null }) {
  const user = users.get(userId);
  if (!user || user.user_type !== 'driver') return;
  notifications.push({ id: seq.notification++, user_id: userId, title, body, notify_type, order, chat, image: '', created_at: now(), read_at: null });
  if (user.allow_notification) log(`push to driver ${userId} [${notify_type}]: ${title} - ${body}`);
}
const orderRef = (o) => ({ client_id: o.client_id, driver_id: o.driver_id, order_id: o.id, order_status: o.status, order_type: o.order_type });

function listNotifications(ctx) {
  const mine = notifications.filter((n) => n.user_id === ctx.user.id).reverse();
  const pg = paginate(ctx, mine);
  return ok(ctx.user, {
    data: { unreadnotifications_count: unreadCount(ctx.user), notifications: pg.slice.map(notificationJson) },
    links: pg.links, meta: pg.meta,
  });
}

function showNotification(ctx, id) {
  const n = notifications.find((x) => String(x.id) === id && x.user_id === ctx.user.id);
  if (!n) fail(404, 'The notification was not found.');
  if (!n.read_at) n.read_at = now();
  return ok(ctx.user, { data: notificationJson(n) });
}

// ------------------------------------------------------------------------------------------------
// Orders
// ------------------------------------------------------------------------------------------------
function km(a, b) {
  const r = (x) => (x * Math.PI) / 180;
  const dLat = r(b.lat - a.lat), dLng = r(b.lng - a.lng);
  const h = Math.sin(dLat / 2) ** 2 + Math.cos(r(a.lat)) * Math.cos(r(b.lat)) * Math.sin(dLng / 2) ** 2;
  return 6371 * 2 * Math.asin(Math.sqrt(h));
}

function price(o) {
  const delivery = o.accepted_offer_price > 0 ? o.accepted_offer_price : o.distance_price + o.load_price;
  o.delivery_price = money(delivery);
  o.tax = money(delivery * DATA.tax_rate);
  o.total_price = money(o.delivery_price + o.tax);
  o.app_amount = money(delivery * DATA.app_commission_rate);
  o.driver_amount = money(o.total_price - o.app_amount);
}

function locations(v, field) {
  let list = v;
  try { if (typeof v === 'string') list = JSON.parse(v); } catch (e) { list = null; }
  if (!Array.isArray(list) || !list.length) invalid(field, `The ${field} must be a non-empty list of {lat, lng, location}.`);
  return list.map((l) => {
    if (!Number.isFinite(Number(l.lat)) || !Number.isFinite(Number(l.lng))) invalid(field, `Each ${field} needs numeric lat and lng.`);
    return { lat: Number(l.lat), lng: Number(l.lng), location: String(l.location || '') };
  });
}

function visible(o, driver) {
  return o.driver_id === driver.id || (o.driver_id === null && !o.rejected_by.has(driver.id) && o.status === 'pending') || o.rejected_by.has(driver.id);
}
function orderFor(ctx, id) {
  const o = orders.get(Number(id));
  if (!o || !visible(o, ctx.user)) fail(404, 'The order was not found.');
  return o;
}

function listOrders(ctx) {
  const me = ctx.user, status = ctx.p.status;
  let list;
  if (status === 'new') list = [...orders.values()].filter((o) => o.status === 'pending' && (o.driver_id === me.id || o.driver_id === null) && !o.rejected_by.has(me.id));
  else if (status === 'active') list = [...orders.values()].filter((o) => o.driver_id === me.id && ACTIVE.includes(o.status));
  else if (status === 'finished') list = [...orders.values()].filter((o) => o.driver_id === me.id && FINISHED.includes(o.status));
  else invalid('status', 'The status must be one of new, active, finished.');
  const pg = paginate(ctx, list.reverse(), { status });
  return ok(me, { data: pg.slice.map((o) => orderJson(o, me)), links: pg.links, meta: pg.meta });
}

function takeOrder(o, driver, offerPrice) {
  o.driver_id = driver.id;
  o.status = 'driver_accept';
  if (offerPrice !== undefined) o.accepted_offer_price = money(offerPrice);
  price(o);
  log(`order ${o.id} accepted by driver ${driver.id}`);
}

function acceptOrder(ctx) {
  const o = orderFor(ctx, ctx.p.order_id);
  if (statusFor(o, ctx.user) !== 'pending') fail(422, 'This order can no longer be accepted.');
  takeOrder(o, ctx.user, o.is_offer ? o.client_offer_price : undefined);
  return ok(ctx.user, { data: orderJson(o, ctx.user) }, 'The order has been accepted.');
}

function sendOffer(ctx) {
  const o = orderFor(ctx, ctx.p.order_id);
  const offer = num(ctx.p.price);
  if (!(offer > 0)) invalid('price', 'The price must be a number above zero.');
  if (statusFor(o, ctx.user) !== 'pending') fail(422, 'This order no longer takes offers.');
  if (o.is_offer && Math.abs(offer - o.client_offer_price) < 0.005) {
    takeOrder(o, ctx.user, offer); // the customer's own price: the offer is accepted at once
    return ok(ctx.user, { data: orderJson(o, ctx.user) }, 'The order has been accepted at the customer\'s price.');
  }
  o.offers.set(ctx.user.id, money(offer));
  log(`order ${o.id}: driver ${ctx.user.id} offers ${money(offer)} (the customer accepts with POST /_stub/orders/${o.id}/accept_offer {"driver_id": ${ctx.user.id}})`);
  return ok(ctx.user, { data: orderJson(o, ctx.user) }, 'Your offer has been sent to the customer.');
}

function updateOrder(ctx, id) {
  if (String(ctx.p._method || '').toLowerCase() !== 'put') fail(405, 'The POST method is not supported for this route.');
  const o = orderFor(ctx, id), me = ctx.user, next = ctx.p.order_status;
  const current = statusFor(o, me);
  if (next === 'driver_reject') {
    if (current !== 'pending') fail(422, 'Only a new order can be rejected.');
    if (o.driver_id === me.id) o.status = 'driver_reject';
    else o.rejected_by.add(me.id);
    log(`order ${o.id} rejected by driver ${me.id}`);
    return ok(me, { data: orderJson(o, me) }, 'The order has been rejected.');
  }
  if (!NEXT_STATUS[next]) invalid('order_status', 'The selected order status is invalid.');
  if (o.driver_id !== me.id) fail(403, 'This order is not yours.');
  if (o.status !== NEXT_STATUS[next]) fail(422, `The order is ${STATUS_TRANS[o.status] || o.status}, it cannot move to ${STATUS_TRANS[next]}.`);
  o.status = next;
  if (next === 'driver_finish') {
    // The finish sheet tells a free driver (one without a company) "we added <total_price> to your
    // wallet"; a company's driver is paid through the company.
    const credit = isFreeDriver(me) ? o.total_price : 0;
    me.wallet = money((me.wallet || 0) + credit);
    log(`order ${o.id} finished: driver ${me.id} wallet +${credit} = ${me.wallet}`);
  }
  return ok(me, { data: orderJson(o, me) }, `The order is now: ${STATUS_TRANS[next]}.`);
}

// ------------------------------------------------------------------------------------------------
// Chats
// ------------------------------------------------------------------------------------------------
const chatOpen = (o) => !FINISHED.includes(o.status);

function chatFor(o) {
  let chat = [...chats.values()].find((c) => c.order_id === o.id);
  if (!chat) {
    chat = { id: seq.chat++, order_id: o.id, driver_id: o.driver_id, client_id: o.client_id, messages: [], created_at: now() };
    chats.set(chat.id, chat);
  }
  return chat;
}

function orderOfDriver(ctx, orderId) {
  const o = orders.get(Number(orderId));
  if (!o || o.driver_id !== ctx.user.id) fail(404, 'The order was not found among your orders.');
  return o;
}

function addMessage(ctx, o, sender, receiver, type, file) {
  let message = ctx.p.message;
  if (!['text', 'location', 'image'].includes(type)) invalid('message_type', 'The message type must be text, location or image.');
  if (type === 'image') {
    if (!file) invalid('message', 'The image is required.');
    message = keepUpload(ctx, file);
  } else if (blank(message)) invalid('message', 'The message is required.');
  if (type === 'location') {
    const [lat, lng] = String(message).split(',');
    if (!Number.isFinite(Number(lat)) || !Number.isFinite(Number(lng)) || blank(lat) || blank(lng)) invalid('message', 'A location is sent as "lat,lng,name".');
  }
  const chat = chatFor(o);
  const m = { id: seq.message++, chat_id: chat.id, order_id: o.id, sender_id: sender.id, receiver_id: receiver.id, message_type: type, message: String(message), created_at: now(), read_at: null };
  chat.messages.push(m);
  const driver = users.get(chat.driver_id);
  echo.broadcast(`private-naqliya-chat.${chat.id}`, 'NewMessage', messageJson(m, driver));
  return m;
}

function sendMessage(ctx) {
  const o = orderOfDriver(ctx, ctx.p.order_id);
  if (String(ctx.p.receiver_id) !== String(o.client_id)) invalid('receiver_id', 'The receiver is not the customer of this order.');
  if (!chatOpen(o)) fail(422, 'The chat of this order is closed.');
  const m = addMessage(ctx, o, ctx.user, users.get(o.client_id), ctx.p.message_type || 'text', ctx.files.message);
  return ok(ctx.user, { data: messageJson(m, ctx.user) }, 'The message has been sent.');
}

function conversation(ctx, orderId, receiverId) {
  const o = orderOfDriver(ctx, orderId);
  if (String(receiverId) !== String(o.client_id)) fail(404, 'There is no conversation with this user on this order.');
  const chat = chatFor(o);
  for (const m of chat.messages) if (m.receiver_id === ctx.user.id && !m.read_at) m.read_at = now();
  const pg = paginate(ctx, [...chat.messages].reverse());
  return ok(ctx.user, { data: pg.slice.map((m) => messageJson(m, ctx.user)), links: pg.links, meta: pg.meta, chat_id: chat.id });
}

function listChats(ctx) {
  const me = ctx.user;
  const mine = [...chats.values()].filter((c) => c.driver_id === me.id && c.messages.length)
    .sort((a, b) => b.messages[b.messages.length - 1].id - a.messages[a.messages.length - 1].id);
  const pg = paginate(ctx, mine);
  const data = pg.slice.map((c) => {
    const o = orders.get(c.order_id), last = c.messages[c.messages.length - 1], client = users.get(c.client_id);
    return {
      can_send_message: chatOpen(o),
      chat_id: c.id,
      client_data: personJson(client),
      created_at: last.created_at,
      end_location: o.end_location,
      last_message: last.message,
      message_type: last.message_type,
      order_id: o.id,
      read_at: last.read_at || '',
      receiver_data: personJson(users.get(last.receiver_id)),
      other_user: personJson(client),
      sender_data: personJson(users.get(last.sender_id)),
      start_location: o.start_location,
    };
  });
  return ok(me, { data, links: pg.links, meta: pg.meta });
}

// ------------------------------------------------------------------------------------------------
// Wallet and other
// ------------------------------------------------------------------------------------------------
function listBankAccounts(ctx) {
  const pg = paginate(ctx, bankAccounts.filter((b) => b.user_id === ctx.user.id).reverse());
  return ok(ctx.user, { data: pg.slice.map(bankJson), links: pg.links, meta: pg.meta });
}

function addBankAccount(ctx) {
  const p = ctx.p;
  requireFields(p, ['account_name', 'bank_name', 'iban_number']);
  const iban = String(p.iban_number).replace(/\s/g, '').toUpperCase();
  if (!/^[A-Z]{2}[0-9]{2}[A-Z0-9]{10,30}$/.test(iban)) invalid('iban_number', 'The IBAN is not valid.');
  const b = { id: seq.bank++, user_id: ctx.user.id, account_name: String(p.account_name), bank_name: String(p.bank_name), account_number: String(p.account_number || ''), iban_number: iban };
  bankAccounts.push(b);
  return ok(ctx.user, { data: bankJson(b) }, 'The bank account has been added.');
}

function withdraw(ctx) {
  const p = ctx.p, me = ctx.user;
  const amount = num(p.amount);
  if (!(amount > 0)) invalid('amount', 'The amount must be a number above zero.');
  const b = bankAccounts.find((x) => String(x.id) === String(p.bank_account_id) && x.user_id === me.id);
  if (!b) invalid('bank_account_id', 'The selected bank account is invalid.');
  if (amount > (me.wallet || 0)) invalid('amount', `The amount is more than your balance (${money(me.wallet).toFixed(2)}).`);
  me.wallet = money(me.wallet - amount);
  withdrawals.push({ user_id: me.id, bank_account_id: b.id, amount: money(amount), created_at: now() });
  log(`withdrawal: driver ${me.id} ${money(amount)} to ${b.iban_number}, balance ${me.wallet}`);
  return ok(me, {}, 'Your withdrawal request has been sent.');
}

function contact(ctx) {
  requireFields(ctx.p, ['fullname', 'content', 'phone']);
  contactMessages.push({ fullname: ctx.p.fullname, phone: ctx.p.phone, content: ctx.p.content, created_at: now() });
  log(`contact message from ${ctx.p.fullname} (${ctx.p.phone}): ${ctx.p.content}`);
  return ok(null, {}, 'Your message has been sent.');
}

// ------------------------------------------------------------------------------------------------
// Stand-in only (/_stub): what the customer app and the admin panel would do
// ------------------------------------------------------------------------------------------------
function stubDriver(u) {
  return { ...userJson(u), last_location: u.last_location, has_code: codes.has(phoneKey(u.phonecode, u.phone)) };
}

function stubSetDriver(ctx, id) {
  const u = users.get(Number(id));
  if (!u || u.user_type !== 'driver') fail(404, 'No such driver.');
  const flag = (v) => v === true || /^(1|true|yes)$/i.test(String(v));
  if (ctx.p.is_admin_accept !== undefined) {
    const was = u.is_admin_accept;
    u.is_admin_accept = flag(ctx.p.is_admin_accept);
    if (u.is_admin_accept && !was) notify(u.id, { title: 'Account accepted', body: 'The management has accepted your account, you can log in now.', notify_type: 'management' });
  }
  if (ctx.p.is_ban !== undefined) {
    u.is_ban = flag(ctx.p.is_ban);
    if (u.is_ban) for (const [t, s] of tokens) if (s.userId === u.id) tokens.delete(t);
  }
  log(`driver ${u.id}: is_admin_accept=${u.is_admin_accept} is_ban=${u.is_ban}`);
  return ok(u, { data: stubDriver(u) });
}

function stubCreateOrder(ctx) {
  const p = ctx.p;
  const clients = [...users.values()].filter((u) => u.user_type === 'client');
  const client = blank(p.client_id) ? clients[0] : users.get(Number(p.client_id));
  if (!client || client.user_type !== 'client') invalid('client_id', `The client must be one of ${clients.map((c) => c.id).join(', ')}.`);
  let driverId = null;
  if (!blank(p.driver_id)) {
    const d = users.get(Number(p.driver_id));
    if (!d || d.user_type !== 'driver') invalid('driver_id', 'No such driver.');
    driverId = d.id;
  }
  const start = blank(p.start_location) ? [{ lat: 24.7136, lng: 46.6753, location: 'Olaya St, Riyadh' }] : locations(p.start_location, 'start_location');
  const end = blank(p.end_location) ? [{ lat: 24.6877, lng: 46.7219, location: 'King Fahd Rd, Riyadh' }] : locations(p.end_location, 'end_location');
  const sub = subCategory(blank(p.sub_category_id) ? DATA.main_categories[0].sub_categories[0].id : p.sub_category_id);
  if (!sub) invalid('sub_category_id', 'The selected sub category is invalid.');
  const payment = blank(p.payment_type) ? 'wallet' : String(p.payment_type);
  const isOffer = /^(1|true|yes)$/i.test(String(p.is_offer || ''));
  const weight = blank(p.package_weight) ? 50 : Math.round(num(p.package_weight));
  const distance = km(start[0], end[end.length - 1]);
  if (isOffer && !(num(p.client_offer_price) > 0)) invalid('client_offer_price', 'An offer order needs the customer\'s price.');
  const id = seq.order++;
  const o = {
    id, order_number: String(100000 + id), client_id: client.id, driver_id: driverId, status: 'pending',
    rejected_by: new Set(), offers: new Map(),
    order_type: blank(p.order_type) ? 'normal' : String(p.order_type),
    is_offer: isOffer, client_offer_price: isOffer ? money(num(p.client_offer_price) || 0) : 0, accepted_offer_price: 0,
    start_location: start, end_location: end, payment_type: payment,
    invoice_number: seq.invoice++, invoice_image: null,
    package_price: money(num(p.package_price) || 0), package_weight: weight, package_type: blank(p.package_type) ? 'Boxes' : String(p.package_type),
    transaction_id: payment === 'wallet' ? '' : crypto.randomBytes(6).toString('hex'),
    later_date: blank(p.later_date) ? '' : String(p.later_date), is_later: !blank(p.later_date),
    distance_price: money(distance * sub.inside_km_price), load_price: money(weight * sub.inside_kg_price),
    client_name: blank(p.client_name) ? '' : String(p.client_name), client_phone: blank(p.client_phone) ? '' : String(p.client_phone),
    created_at: now(),
  };
  if (ctx.files.invoice_image) o.invoice_image = { id: o.invoice_number, url: keepUpload(ctx, ctx.files.invoice_image) };
  price(o);
  orders.set(id, o);
  const targets = driverId ? [driverId] : [...users.values()].filter((u) => u.user_type === 'driver' && u.is_admin_accept && !u.is_ban).map((u) => u.id);
  for (const d of targets) notify(d, { title: 'New order', body: `Order #${o.order_number} from ${client.fullname}`, notify_type: 'order', order: orderRef(o) });
  log(`order ${id} created for ${driverId ? 'driver ' + driverId : 'every driver'}`);
  return ok(null, { data: orderJson(o, driverId ? users.get(driverId) : { id: 0 }) }, 'The order has been created.');
}

function stubAcceptOffer(ctx, id) {
  const o = orders.get(Number(id));
  if (!o) fail(404, 'No such order.');
  const driver = users.get(Number(ctx.p.driver_id));
  if (!driver || !o.offers.has(driver.id)) invalid('driver_id', `Drivers with an offer on this order: ${[...o.offers.keys()].join(', ') || 'none'}.`);
  if (o.status !== 'pending' || o.rejected_by.has(driver.id)) fail(422, 'This order no longer takes offers.');
  takeOrder(o, driver, o.offers.get(driver.id));
  notify(driver.id, { title: 'Offer accepted', body: `The customer accepted your offer on order #${o.order_number}`, notify_type: 'order', order: orderRef(o) });
  return ok(null, { data: orderJson(o, driver) }, 'The offer has been accepted.');
}

function stubCancelOrder(ctx, id) {
  const o = orders.get(Number(id));
  if (!o) fail(404, 'No such order.');
  if (FINISHED.includes(o.status) || o.status === 'delivered') fail(422, 'This order can no longer be cancelled.');
  o.status = 'client_cancel';
  if (o.driver_id) notify(o.driver_id, { title: 'Order cancelled', body: `The customer cancelled order #${o.order_number}`, notify_type: 'order', order: orderRef(o) });
  return ok(null, { data: orderJson(o, o.driver_id ? users.get(o.driver_id) : { id: 0 }) }, 'The order has been cancelled.');
}

function stubClientMessage(ctx) {
  const o = orders.get(Number(ctx.p.order_id));
  if (!o || !o.driver_id) invalid('order_id', 'The order must exist and have a driver.');
  if (!chatOpen(o)) fail(422, 'The chat of this order is closed.');
  const client = users.get(o.client_id), driver = users.get(o.driver_id);
  const m = addMessage(ctx, o, client, driver, ctx.p.message_type || 'text', ctx.files.message);
  notify(driver.id, { title: client.fullname, body: m.message_type === 'text' ? m.message : `New ${m.message_type}`, notify_type: 'new_chat', chat: { chat_id: m.chat_id, order_id: o.id, sender_id: client.id } });
  return ok(null, { data: messageJson(m, driver) }, 'The message has been sent.');
}

// ------------------------------------------------------------------------------------------------
// Routing
// ------------------------------------------------------------------------------------------------
const list = (user, items, shape) => ok(user, { data: items.map(shape) });
const routes = [
  // accounts
  ['POST', /^\/login$/, false, login],
  ['POST', /^\/logout$/, true, logout],
  ['POST', /^\/send_code$/, false, sendCode],
  ['POST', /^\/verify$/, false, verify],
  ['POST', /^\/check_code$/, false, checkCode],
  ['POST', /^\/reset_password$/, false, resetPassword],
  ['POST', /^\/driver\/register$/, false, registerStep1],
  ['POST', /^\/driver\/second_step_register$/, false, registerStep2],
  ['POST', /^\/edit_phone$/, false, editPhone],
  ['POST', /^\/edit_password$/, true, editPassword],
  ['GET', /^\/profile$/, true, (ctx) => ok(ctx.user, { data: userJson(ctx.user, ctx.token) })],
  ['POST', /^\/profile$/, true, editProfile],
  ['GET', /^\/driver\/driver_car$/, true, (ctx) => ok(ctx.user, { data: carJson(ctx.user.car) })],
  ['POST', /^\/driver\/update_driver_car$/, true, (ctx) => { applyCar(ctx, ctx.user); return ok(ctx.user, { data: carJson(ctx.user.car) }, 'Your car data has been updated.'); }],
  ['POST', /^\/allow_notification$/, true, toggleNotifications],
  // reference data
  ['GET', /^\/countries$/, false, () => list(null, DATA.countries, (c) => ({ id: c.id, name: c.name, phonecode: c.phonecode, flag: c.flag || '' }))],
  ['GET', /^\/nationalities$/, false, () => list(null, DATA.nationalities, nationalityJson)],
  ['GET', /^\/companies$/, false, () => list(null, DATA.companies, companyJson)],
  ['GET', /^\/main_categories$/, false, () => list(null, DATA.main_categories, mainCatJson)],
  ['GET', /^\/main_categories\/([^/]+)\/sub_categories$/, false, (ctx, id) => {
    const m = mainCategory(id);
    if (!m) fail(404, 'The main category was not found.');
    return list(null, m.sub_categories.map((s) => ({ ...s, main: m })), subCatJson);
  }],
  ['GET', /^\/plate_types$/, false, () => list(null, DATA.plate_types, (t) => ({ id: t.id, name: t.name }))],
  ['GET', /^\/about$/, false, () => ok(null, { data: { about: DATA.about } })],
  ['GET', /^\/policy$/, false, () => ok(null, { data: { policy: DATA.policy } })],
  ['POST', /^\/contact$/, false, contact],
  // orders
  ['GET', /^\/driver\/order$/, true, listOrders],
  ['GET', /^\/driver\/order\/([^/]+)$/, true, (ctx, id) => ok(ctx.user, { data: orderJson(orderFor(ctx, id), ctx.user) })],
  ['POST', /^\/driver\/order\/([^/]+)$/, true, updateOrder],
  ['POST', /^\/driver\/order_accept$/, true, acceptOrder],
  ['POST', /^\/driver\/send_offer$/, true, sendOffer],
  // notifications
  ['GET', /^\/notifications$/, true, listNotifications],
  ['GET', /^\/notifications\/([^/]+)$/, true, showNotification],
  // chats
  ['GET', /^\/chats$/, true, listChats],
  ['GET', /^\/chats\/([^/]+)\/([^/]+)$/, true, conversation],
  ['POST', /^\/chats$/, true, sendMessage],
  // wallet
  ['GET', /^\/bank_accounts$/, true, listBankAccounts],
  ['POST', /^\/bank_accounts$/, true, addBankAccount],
  ['POST', /^\/wallets\/withdrawal$/, true, withdraw],
  // stand-in only
  ['GET', /^\/_stub\/drivers$/, false, () => ok(null, { data: [...users.values()].filter((u) => u.user_type === 'driver').map(stubDriver) })],
  ['GET', /^\/_stub\/drivers\/([^/]+)$/, false, (ctx, id) => { const u = users.get(Number(id)); if (!u || u.user_type !== 'driver') fail(404, 'No such driver.'); return ok(u, { data: stubDriver(u) }); }],
  ['POST', /^\/_stub\/drivers\/([^/]+)$/, false, stubSetDriver],
  ['POST', /^\/_stub\/orders$/, false, stubCreateOrder],
  ['POST', /^\/_stub\/orders\/([^/]+)\/accept_offer$/, false, stubAcceptOffer],
  ['POST', /^\/_stub\/orders\/([^/]+)\/cancel$/, false, stubCancelOrder],
  ['POST', /^\/_stub\/chats$/, false, stubClientMessage],
];

function userForAuthorization(header) {
  const m = /^Bearer\s+(\S+)$/i.exec(String(header || '').trim());
  const session = m && tokens.get(m[1]);
  const user = session && users.get(session.userId);
  return user ? { user, token: m[1] } : null;
}

function readBody(req) {
  const type = String(req.headers['content-type'] || '');
  if (/^multipart\/form-data/i.test(type)) {
    return new Promise((resolve, reject) => {
      const fields = {}, files = {};
      const bb = busboy({ headers: req.headers, limits: { fileSize: 20 * 1024 * 1024 } });
      bb.on('field', (name, value) => { fields[name] = value; });
      bb.on('file', (name, stream, info) => {
        const chunks = [];
        stream.on('data', (c) => chunks.push(c));
        stream.on('end', () => {
          const buf = Buffer.concat(chunks);
          if (buf.length) files[name] = { buf, filename: info.filename || '', mime: info.mimeType || '' };
        });
      });
      bb.on('close', () => resolve({ fields, files }));
      bb.on('error', (e) => reject(new HttpError(400, 'The multipart body could not be read: ' + e.message)));
      req.pipe(bb);
    });
  }
  return new Promise((resolve, reject) => {
    const chunks = [];
    req.on('data', (c) => chunks.push(c));
    req.on('error', reject);
    req.on('end', () => {
      const text = Buffer.concat(chunks).toString('utf8');
      if (!text.trim()) return resolve({ fields: {}, files: {} });
      if (/json/i.test(type) || /^\s*[{[]/.test(text)) {
        try {
          const parsed = JSON.parse(text);
          return resolve({ fields: parsed && typeof parsed === 'object' ? parsed : {}, files: {} });
        } catch (e) {
          return reject(new HttpError(400, 'The JSON body could not be read.'));
        }
      }
      resolve({ fields: Object.fromEntries(new URLSearchParams(text)), files: {} });
    });
  });
}

function send(res, status, body) {
  const text = JSON.stringify(body);
  res.writeHead(status, { 'Content-Type': 'application/json; charset=utf-8', 'Content-Length': Buffer.byteLength(text) });
  res.end(text);
}

async function handle(req, res) {
  const url = new URL(req.url.replace(/^\/+/, '/'), 'http://stand-in'); // "//x" is not a host here
  const pathname = url.pathname.replace(/\/{2,}/g, '/').replace(/\/+$/, '') || '/';
  if (req.method === 'GET' && pathname.startsWith('/uploads/')) {
    const file = uploads.get(decodeURIComponent(pathname.slice('/uploads/'.length)));
    if (!file) return send(res, 404, { code: 404, status: 'error', message: 'Not found.' });
    res.writeHead(200, { 'Content-Type': file.mime, 'Content-Length': file.buf.length });
    return res.end(file.buf);
  }
  const pathMatches = routes.filter(([, re]) => re.test(pathname));
  const route = pathMatches.find(([method]) => method === req.method);
  if (!route) {
    if (pathMatches.length) throw new HttpError(405, `The ${req.method} method is not supported for this route.`);
    throw new HttpError(404, `No route for ${req.method} ${pathname}.`);
  }
  const [, re, needsAuth, handler] = route;
  const body = await readBody(req);
  const ctx = {
    req, pathname, files: body.files,
    base: `http://${req.headers.host || `${HOST}:${REST_PORT}`}`,
    // Retrofit sends @Query fields in the URL and @Part/@Body fields in the body: both count.
    p: { ...Object.fromEntries(url.searchParams), ...body.fields },
  };
  const authHeader = req.headers.authorization;
  if (authHeader !== undefined || needsAuth) {
    const auth = userForAuthorization(authHeader);
    if (!auth) throw new HttpError(401, 'Unauthenticated.');
    if (auth.user.is_ban) throw new HttpError(403, 'Your account is banned.', null, { is_ban: true });
    ctx.user = auth.user; ctx.token = auth.token;
  }
  const result = handler(ctx, ...re.exec(pathname).slice(1).map(decodeURIComponent));
  send(res, 200, result);
}

const server = http.createServer((req, res) => {
  handle(req, res).catch((e) => {
    const status = e instanceof HttpError ? e.status : 500;
    if (!(e instanceof HttpError)) log('error:', e.stack || e);
    log(`${req.method} ${req.url} -> ${status} ${e.message}`);
    send(res, status, { code: status, status: 'error', message: e.message, is_active: false, is_ban: false, dev_message: null, errors: e.errors || null, ...(e.extra || {}) });
  });
  res.on('finish', () => { if (res.statusCode < 400) log(`${req.method} ${req.url} -> ${res.statusCode}`); });
});

// ------------------------------------------------------------------------------------------------
// Seed and start
// ------------------------------------------------------------------------------------------------
for (const c of DATA.clients) {
  users.set(c.id, { ...c, user_type: 'client', image: '', is_active: true, is_ban: false, is_admin_accept: true, allow_notification: true, wallet: 0 });
}
{
  const d = DATA.demo_driver;
  const demo = createDriver({ ...d, password: d.password });
  Object.assign(demo, { is_active: true, is_admin_accept: true });
  applyCar({ p: d.car, files: {} }, demo);
  demo.is_complete_register = true;
}

const echo = startEcho({
  host: HOST,
  port: ECHO_PORT,
  hooks: {
    log,
    userForAuthorization: (header) => { const a = userForAuthorization(header); return a && !a.user.is_ban ? a.user : null; },
    canJoin(user, name) {
      const chat = /^naqliya-chat\.(\d+)$/.exec(name);
      if (chat) {
        const c = chats.get(Number(chat[1]));
        return !!c && (c.driver_id === user.id || c.client_id === user.id);
      }
      if (name.startsWith('naqliya-update-location.')) return user.user_type === 'driver';
      return true;
    },
    keepLocation(driverId, data, via) {
      const u = users.get(Number(driverId));
      const lat = Number(data.lat), lng = Number(data.lng);
      if (!u || u.user_type !== 'driver' || !Number.isFinite(lat) || !Number.isFinite(lng)) return;
      u.last_location = { lat, lng, angle: Number(data.angle) || 0, speed: Number(data.speed) || 0, via, at: now() };
      u.lat = lat; u.lng = lng;
    },
  },
});

server.listen(REST_PORT, HOST, () => {
  log(`REST stand-in on http://${HOST}${REST_PORT === 80 ? '' : ':' + REST_PORT} (auto-accept ${AUTO_ACCEPT ? 'on' : 'off'}, ${PER_PAGE} per page)`);
  log(`demo driver: phonecode ${DATA.demo_driver.phonecode}, phone ${DATA.demo_driver.phone}, password ${DATA.demo_driver.password}`);
});
