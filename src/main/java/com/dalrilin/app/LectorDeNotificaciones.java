/*
 * Reads each posted notification, drops the ones that don't apply, and records the app that sent
 * it. For allowed apps it then extracts a title and body and stores them. The flow runs
 * onNotificationPosted, then procesar, then AlmacenDeNotificaciones: registrarApp, then permitido,
 * then guardar.
 */
package com.dalrilin.app;

import android.app.Notification;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

/**
 * El servicio que lee las notificaciones del teléfono. Android lo llama a cada notificación que
 * entra.
 */
public class LectorDeNotificaciones extends NotificationListenerService {

  @Override
  public void onNotificationPosted(StatusBarNotification sbn) {
    // Any exception is swallowed, so one bad notification never escapes the service callback.
    try {
      procesar(sbn);
    } catch (Exception ignorar) {
    }
  }

  private void procesar(StatusBarNotification sbn) {
    if (sbn == null) return;

    String paquete = sbn.getPackageName();
    // Skips notifications with no package and the app's own notifications.
    if (paquete == null || paquete.isEmpty() || paquete.equals(getPackageName())) return;

    Notification n = sbn.getNotification();
    if (n == null) return;

    int flags = n.flags;
    // Group summaries and ongoing notifications return before registration, so they don't count as
    // seen.
    if ((flags & Notification.FLAG_GROUP_SUMMARY) != 0) return;
    if ((flags & Notification.FLAG_ONGOING_EVENT) != 0) return;

    long cuando = sbn.getPostTime() > 0 ? sbn.getPostTime() : System.currentTimeMillis();
    String nombre = rotuloDe(paquete);

    // Registered before the permission check, so every app that sends notices appears in the list
    // to choose from.
    AlmacenDeNotificaciones.registrarApp(this, paquete, nombre, cuando);
    if (!AlmacenDeNotificaciones.permitido(this, paquete)) return;

    Bundle extra = n.extras;
    if (extra == null) return;

    String titulo = texto(extra, Notification.EXTRA_TITLE);
    // Body order: big text, then text, then summary text. The first non-empty trimmed value wins.
    String contenido = texto(extra, Notification.EXTRA_BIG_TEXT);
    if (contenido.isEmpty()) contenido = texto(extra, Notification.EXTRA_TEXT);
    if (contenido.isEmpty()) contenido = texto(extra, Notification.EXTRA_SUMMARY_TEXT);

    // A notice is kept if either title or body has text.
    if (titulo.isEmpty() && contenido.isEmpty()) return;

    AlmacenDeNotificaciones.guardar(this, paquete, nombre, titulo, contenido, cuando);
  }

  private static String texto(Bundle extra, String clave) {
    // A missing key gives "", so later isEmpty checks never see null.
    CharSequence valor = extra.getCharSequence(clave);
    return valor == null ? "" : valor.toString().trim();
  }

  /** El nombre visible de la app en vez del paquete. Si falla, manda el paquete mismo. */
  private String rotuloDe(String paquete) {
    try {
      PackageManager pm = getPackageManager();
      ApplicationInfo info = pm.getApplicationInfo(paquete, 0);
      CharSequence nombre = pm.getApplicationLabel(info);
      String texto = nombre == null ? "" : nombre.toString().trim();
      return texto.isEmpty() ? paquete : texto;
    } catch (Exception e) {
      return paquete;
    }
  }
}
