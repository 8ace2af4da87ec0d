/*
 * Capacitor plugin "LectorNotificaciones" that lets the web layer check listener access and open
 * its settings. It also lists seen apps, switches capture per app, reads or clears captured
 * notices, and restarts the listener. All stored data goes through AlmacenDeNotificaciones, and
 * each method resolves or rejects its call with a JS object. Turning capture off happens at once,
 * while turning it on needs a confirmation dialog on the UI thread.
 */
package com.dalrilin.app;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;

import com.getcapacitor.JSArray;
import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

/**
 * El puente para que la web le pida datos a Android y le pida permiso cuando haga falta.
 */
@CapacitorPlugin(name = "LectorNotificaciones")
public class LectorPlugin extends Plugin {

  @PluginMethod
  public void permiso(PluginCall call) {
    JSObject r = new JSObject();
    r.put("concedido", tienePermiso());
    call.resolve(r);
  }

  private boolean tienePermiso() {
    try {
      Context c = getContext();
      // Access is granted when this package is among the enabled notification listeners. Any error
      // counts as not granted.
      return NotificationManagerCompat.getEnabledListenerPackages(c).contains(c.getPackageName());
    } catch (Exception e) {
      return false;
    }
  }

  /** Manda al usuario a la lista de autorizaciones de Android para leer notificaciones. */
  @PluginMethod
  public void abrirAjustes(PluginCall call) {
    try {
      Intent i = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
      // Needed to start an activity from a Context that may not be an Activity.
      i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      getContext().startActivity(i);
      call.resolve();
    } catch (Exception e) {
      call.reject("No se pudo abrir los ajustes de notificaciones de Android.");
    }
  }

  /** Devuelve un arreglo nativo, no una línea de texto. */
  @PluginMethod
  public void apps(PluginCall call) {
    JSObject r = new JSObject();
    try {
      // The stored text is parsed into a JSArray so the web gets a real array. A parse failure
      // sends an empty one.
      r.put("apps", new JSArray(AlmacenDeNotificaciones.appsJson(getContext())));
    } catch (Exception e) {
      r.put("apps", new JSArray());
    }
    call.resolve(r);
  }

  /**
   * Apaga la captura de una app, o la prende después de que el usuario la confirme en un diálogo.
   */
  @PluginMethod
  public void capturar(PluginCall call) {
    String pkg = call.getString("pkg");
    if (pkg == null || pkg.isEmpty()) {
      call.reject("Falta el paquete.");
      return;
    }

    // A missing "activo" defaults to false, and Boolean.TRUE.equals also treats null as false, so
    // only an explicit true enables capture.
    if (!Boolean.TRUE.equals(call.getBoolean("activo", false))) {
      AlmacenDeNotificaciones.permitir(getContext(), pkg, false);
      call.resolve(resultado(false));
      return;
    }

    // Only apps that have already sent a notice can be enabled, and their known name goes in the
    // dialog.
    String nombre = AlmacenDeNotificaciones.rotuloVisto(getContext(), pkg);
    if (nombre == null) {
      call.reject("Esa app todavía no ha mandado ningún aviso.");
      return;
    }

    Activity activity = getActivity();
    if (activity == null) {
      call.reject("No se pudo pedir la confirmación.");
      return;
    }

    // The dialog must be built on the UI thread. The call stays open until a button or cancel
    // resolves it.
    activity.runOnUiThread(
        () -> {
          try {
            new AlertDialog.Builder(activity)
                .setTitle("¿Leer los avisos de " + nombre + "?")
                .setMessage(
                    "DalriLin va a guardar en este teléfono el texto de las notificaciones "
                        + "de "
                        + nombre
                        + ", para poder anotar los gastos solo. No sale del teléfono y se puede apagar "
                        + "cuando quieras.")
                .setPositiveButton(
                    "Permitir",
                    (d, w) -> {
                      // The allowed list changes only on "Permitir". Cancel or dismiss resolve
                      // with false and change nothing.
                      AlmacenDeNotificaciones.permitir(getContext(), pkg, true);
                      call.resolve(resultado(true));
                    })
                .setNegativeButton("Cancelar", (d, w) -> call.resolve(resultado(false)))
                .setOnCancelListener((d) -> call.resolve(resultado(false)))
                .show();
          } catch (Exception e) {
            call.reject("No se pudo pedir la confirmación.");
          }
        });
  }

  /**
   * Result shape shared by capturar: {activo: boolean}.
   */
  private static JSObject resultado(boolean activo) {
    JSObject r = new JSObject();
    r.put("activo", activo);
    return r;
  }

  @PluginMethod
  public void leer(PluginCall call) {
    JSObject r = new JSObject();
    try {
      r.put("items", new JSArray(AlmacenDeNotificaciones.capturadasJson(getContext())));
    } catch (Exception e) {
      r.put("items", new JSArray());
    }
    call.resolve(r);
  }

  @PluginMethod
  public void borrar(PluginCall call) {
    // Clears only the captured notices.
    AlmacenDeNotificaciones.borrarCapturadas(getContext());
    call.resolve();
  }

  /** Por si Android apagó el servicio, lo apaga y lo vuelve a prender, que es lo que lo reinicia. */
  @PluginMethod
  public void reconectar(PluginCall call) {
    try {
      Context c = getContext();
      ComponentName cn = new ComponentName(c, LectorDeNotificaciones.class);
      PackageManager pm = c.getPackageManager();
      // Disabling and then re-enabling the service component, with DONT_KILL_APP so the process
      // keeps running. Enabling last leaves it enabled.
      pm.setComponentEnabledSetting(
          cn, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
      pm.setComponentEnabledSetting(
          cn, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
      call.resolve();
    } catch (Exception e) {
      call.reject("No se pudo reiniciar el lector.");
    }
  }
}
