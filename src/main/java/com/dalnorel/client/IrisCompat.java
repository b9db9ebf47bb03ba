package com.dalnorel.client;

import com.dalnorel.DalnoRelMod;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.fml.ModList;

/**
 * Iris / Oculus compatibility: temporarily suspends an active shader pack.
 *
 * <h3>Fast path (reflection, default)</h3>
 * Swap the active {@code WorldRenderingPipeline} for Iris's own
 * {@code VanillaRenderingPipeline} directly in {@code PipelineManager}, without
 * reloading the shader pack. Both the {@code net.irisshaders.*} and the
 * {@code net.coderbot.*} package layouts are probed.
 *
 * <h3>Slow path (official API, fallback only)</h3>
 * If the reflected internals cannot be resolved, fall back to the official API,
 * which disables shaders with a reload stall. Gated by {@link #ALLOW_SLOW_FALLBACK}.
 */
public final class IrisCompat {

    /** When the fast path is unavailable, allow the official-API slow path (it
     *  stalls, but is functional). Set {@code false} to forbid any suspension
     *  when Oculus internals cannot be matched. */
    public static boolean ALLOW_SLOW_FALLBACK = true;

    /**
     * Guards init so class probing and logging happen once per session.
     */
    private static boolean initialized = false;
    private static boolean fastPathAvailable = false;
    private static boolean apiAvailable = false;
    private static boolean warnedUser = false;

    // ---- reflected Oculus / Iris internals (fast path) --------------------
    private static Method mGetPipelineManager;     // Iris.getPipelineManager()
    private static Method mGetCurrentDimension;    // Iris.getCurrentDimension()
    private static Field fPipeline;                // PipelineManager.pipeline
    private static Field fPipelinesPerDimension;   // PipelineManager.pipelinesPerDimension
    private static Field fVersionCounter;          // PipelineManager.versionCounterForSodiumShaderReload
    private static Class<?> vanillaPipelineClass;  // *.VanillaRenderingPipeline
    private static Method mDestroyPipeline;        // WorldRenderingPipeline.destroy()
    /** {@code WorldRenderingSettings.INSTANCE}. Its instance fields are captured
     *  before the swap and written back on restore. */
    private static Object worldRenderingSettings;

    // ---- official API (slow path) -----------------------------------------
    private static Object apiInstance;
    private static Method mGetConfig;
    private static Method mSetShadersEnabledAndApply;
    private static Method mIsShaderPackInUse;

    // ---- suspend/restore safety state -------------------------------------
    /** Snapshot of every instance field on {@code worldRenderingSettings}, taken
     *  at suspend time. The field set is discovered reflectively. */
    private static Map<Field, Object> savedSettings;
    private static Object savedPipeline;   // the original WorldRenderingPipeline
    private static Object savedDimension;  // the dimension key it was stored under
    private static Object installedVanilla;
    private static boolean fastSuspended = false;
    private static boolean slowSuspended = false;

    private IrisCompat() {}

    /** True when the reflection path is usable (no reload stall). */
    public static boolean isFastPathAvailable() { return fastPathAvailable; }

    /** True while we hold a suspension we must undo via {@link #restore()}. */
    public static boolean isSuspended() { return fastSuspended || slowSuspended; }

    public static void init() {
        if (initialized) return;
        initialized = true;
        if (!ModList.get().isLoaded("oculus") && !ModList.get().isLoaded("iris")) {
            DalnoRelMod.LOGGER.info("[DalnoRel] No Oculus/Iris — nothing to do.");
            return;
        }
        // Both paths are resolved up front, so suspend can choose between them without more
        // reflection.
        initFastPath();
        initSlowPath();
        if (!fastPathAvailable) {
            DalnoRelMod.LOGGER.warn("[DalnoRel] Oculus internals not matched; fast suspension unavailable. "
                    + "Falling back to {}.", ALLOW_SLOW_FALLBACK && apiAvailable
                    ? "the official API (causes a stall)" : "no suspension");
        }
    }

    // ====================================================================
    // Fast path: swap the pipeline via Iris internals (no reload)
    // ====================================================================

    private static void initFastPath() {
        // Try the `net.irisshaders` layout first, then the `net.coderbot` layout;
        // a package that is not present throws and is skipped.
        for (String irisName : new String[]{
                "net.irisshaders.iris.Iris",
                "net.coderbot.iris.Iris"}) {
        // Each attempt overwrites the shared statics. A failed attempt may leave some assigned,
        // but they are used only once fastPathAvailable is true.
        try {
            Class<?> iris = Class.forName(irisName);
            mGetPipelineManager = iris.getMethod("getPipelineManager");
            mGetCurrentDimension = iris.getMethod("getCurrentDimension");

            // getPipelineManager is static, hence invoke(null). Fields are looked up on the
            // manager's runtime class, and getDeclaredField does not search superclasses, so they
            // must be declared on that exact class.
            Object mgr = mGetPipelineManager.invoke(null);
            Class<?> mgrClass = mgr.getClass();
            fPipeline = mgrClass.getDeclaredField("pipeline");
            fPipelinesPerDimension = mgrClass.getDeclaredField("pipelinesPerDimension");
            fVersionCounter = mgrClass.getDeclaredField("versionCounterForSodiumShaderReload");
            fPipeline.setAccessible(true);
            fPipelinesPerDimension.setAccessible(true);
            fVersionCounter.setAccessible(true);

            // Assumes both pipeline classes share the manager's package.
            vanillaPipelineClass = Class.forName(
                    mgrClass.getPackageName() + ".VanillaRenderingPipeline");
            mDestroyPipeline = Class.forName(
                    mgrClass.getPackageName() + ".WorldRenderingPipeline").getMethod("destroy");

            // The settings singleton has moved packages across Iris versions.
            if (!resolveWorldRenderingSettings()) {
                DalnoRelMod.LOGGER.warn("[DalnoRel] WorldRenderingSettings not found — fast path disabled.");
                // Ends the loop with fastPathAvailable still false; the other layout is not
                // probed.
                break; // no point probing other package prefixes
            }

            fastPathAvailable = true;
            DalnoRelMod.LOGGER.info("[DalnoRel] Fast pipeline suspension ready ({}).", irisName);
            return;
        } catch (Throwable e) {
            // Not this package — try the next one.
        }
        }
    }

    /** Locate the {@code WorldRenderingSettings} singleton, which lives in
     *  different packages between Iris releases. */
    private static boolean resolveWorldRenderingSettings() {
        for (String name : new String[]{
                "net.irisshaders.iris.shaderpack.materialmap.WorldRenderingSettings",
                "net.coderbot.iris.block_rendering.BlockRenderingSettings"}) {
            try {
                Class<?> c = Class.forName(name);
                // getField needs a public INSTANCE; get(null) reads it as a static.
                worldRenderingSettings = c.getField("INSTANCE").get(null);
                return true;
            } catch (Throwable ignored) { /* try next */ }
        }
        return false;
    }

    // ====================================================================
    // Slow path: official API (causes a reload stall) — fallback only
    // ====================================================================

    private static void initSlowPath() {
        for (String cls : new String[]{
                "net.irisshaders.iris.api.v0.IrisApi",
                "net.coderbot.iris.api.v0.IrisApi"}) {
            try {
                Class<?> api = Class.forName(cls);
                apiInstance = api.getMethod("getInstance").invoke(null);
                mGetConfig = api.getMethod("getConfig");
                Class<?> iface = mGetConfig.getReturnType();
                // Looked up on getConfig's declared return type, so the call works on any
                // implementation of that type.
                mSetShadersEnabledAndApply = iface.getMethod("setShadersEnabledAndApply", boolean.class);
                mIsShaderPackInUse = api.getMethod("isShaderPackInUse");
                apiAvailable = true;
                return;
            } catch (Throwable ignored) { /* try next */ }
        }
    }

    // ====================================================================
    // Public API
    // ====================================================================

    public static boolean isShaderPackActive() {
        if (!fastPathAvailable) {
            // Without access to the internals the official API tells whether a pack is in use.
            try {
                return apiAvailable && (Boolean) mIsShaderPackInUse.invoke(apiInstance);
            } catch (Throwable t) {
                return false;
            }
        }
        try {
            // Reads the manager's current pipeline field. A null or vanilla pipeline counts as no
            // pack.
            Object current = fPipeline.get(mGetPipelineManager.invoke(null));
            return current != null && !vanillaPipelineClass.isInstance(current);
        } catch (Throwable t) {
            return false;
        }
    }

    /** Suspend Iris's shader pipeline at the start of the mode. */
    public static boolean suspend() {
        // Repeat calls return true without taking a new snapshot, so one restore undoes them all.
        if (isSuspended()) return true;
        if (!isShaderPackActive()) return false; // nothing to suspend

        if (fastPathAvailable) {
            if (fastSuspend()) return true;
            // fastSuspend already logged; fall through to slow only if allowed.
        }

        if (ALLOW_SLOW_FALLBACK && apiAvailable) {
            try {
                Object config = mGetConfig.invoke(apiInstance);
                mSetShadersEnabledAndApply.invoke(config, false);
                slowSuspended = true;
                DalnoRelMod.LOGGER.info("[DalnoRel] Shader pack disabled via API (slow path).");
                return true;
            } catch (Throwable t) {
                DalnoRelMod.LOGGER.error("[DalnoRel] Slow-path suspend failed.", t);
            }
        }

        warnUserOnce();
        return false;
    }

    private static boolean fastSuspend() {
        try {
            Object mgr = mGetPipelineManager.invoke(null);
            Object dim = mGetCurrentDimension.invoke(null);
            @SuppressWarnings("unchecked")
            Map<Object, Object> perDim =
                    (Map<Object, Object>) fPipelinesPerDimension.get(mgr);
            Object current = perDim.get(dim);
            // Unlike isShaderPackActive, this reads the per-dimension map for the current
            // dimension.
            if (current == null || vanillaPipelineClass.isInstance(current)) {
                return false; // already vanilla; nothing to do
            }

            // Snapshot the settings before constructing the vanilla pipeline.
            savedSettings = snapshotSettings();

            Object vanilla = vanillaPipelineClass.getDeclaredConstructor().newInstance();

            // Stash for safe restore.
            savedPipeline = current;
            savedDimension = dim;
            installedVanilla = vanilla;

            // Swap directly in PipelineManager.pipelinesPerDimension + pipeline.
            perDim.put(dim, vanilla);
            fPipeline.set(mgr, vanilla);

            // Bump the Sodium shader version counter so chunks get rebuilt.
            bumpSodiumShaderVersion(mgr);

            fastSuspended = true;
            remesh();
            DalnoRelMod.LOGGER.info("[DalnoRel] Pipeline suspended (no reload).");
            return true;
        } catch (Throwable t) {
            // A reflected step failed; drop any partial state so no suspension is recorded.
            DalnoRelMod.LOGGER.error("[DalnoRel] Fast suspend failed.", t);
            fastSuspended = false;
            savedPipeline = null;
            savedDimension = null;
            installedVanilla = null;
            savedSettings = null;
            return false;
        }
    }

    /** Re-enable Iris's shader pipeline at the end of the mode. */
    public static void restore() {
        // Both flags are never set at once: the slow path runs only after fastSuspend returned
        // false with its flag cleared.
        if (slowSuspended) {
            // Cleared before the call, so a failing API call is not retried by the next restore.
            slowSuspended = false;
            try {
                Object config = mGetConfig.invoke(apiInstance);
                mSetShadersEnabledAndApply.invoke(config, true);
            } catch (Throwable t) {
                DalnoRelMod.LOGGER.error("[DalnoRel] Slow-path restore failed.", t);
            }
            return;
        }
        if (!fastSuspended) return;
        // Cleared before any reflection. The finally below also drops the saved references on
        // failure.
        fastSuspended = false;
        try {
            Object mgr = mGetPipelineManager.invoke(null);
            @SuppressWarnings("unchecked")
            Map<Object, Object> perDim =
                    (Map<Object, Object>) fPipelinesPerDimension.get(mgr);

            // Identity compare: only our exact vanilla instance counts as undisturbed; any other
            // object means Iris replaced the slot.
            if (perDim.get(savedDimension) == installedVanilla) {
                // Our vanilla pipeline is still installed: roll the settings back,
                // then re-install the saved pack pipeline.
                restoreSettings(savedSettings);
                perDim.put(savedDimension, savedPipeline);
                fPipeline.set(mgr, savedPipeline);
                bumpSodiumShaderVersion(mgr);
                remesh();
                DalnoRelMod.LOGGER.info("[DalnoRel] Pipeline restored (no reload).");
            } else {
                // The pipeline was rebuilt meanwhile, so the saved one is orphaned;
                // free it instead of re-installing it.
                destroySaved();
                DalnoRelMod.LOGGER.info("[DalnoRel] Stale pipeline released (rebuilt meanwhile).");
            }
        } catch (Throwable t) {
            DalnoRelMod.LOGGER.error("[DalnoRel] Fast restore failed.", t);
        } finally {
            clearState();
        }
    }

    /**
     * Per-tick check of a fast suspension. If the dimension changed or our
     * vanilla pipeline was replaced since the suspend, the saved pipeline is
     * released and a fresh suspension is made around the current pipeline.
     */
    public static void validate() {
        if (!fastSuspended) return; // slow path has no per-tick state to fix
        try {
            Object mgr = mGetPipelineManager.invoke(null);
            Object dim = mGetCurrentDimension.invoke(null);
            @SuppressWarnings("unchecked")
            Map<Object, Object> perDim =
                    (Map<Object, Object>) fPipelinesPerDimension.get(mgr);

            // A null dimension counts as a change. Keys are compared with equals, while the slot
            // check uses identity.
            boolean sameDimension = dim != null && dim.equals(savedDimension);
            boolean ourVanillaStillThere = perDim.get(savedDimension) == installedVanilla;
            if (sameDimension && ourVanillaStillThere) return; // nothing was disturbed

            // The saved state is stale: release it and suspend again.
            destroySaved();
            clearState();
            fastSuspended = false;
            // The result is ignored. If the current slot is empty or vanilla, no new suspension is
            // held afterwards.
            fastSuspend();
        } catch (Throwable t) {
            DalnoRelMod.LOGGER.error("[DalnoRel] Pipeline validate failed.", t);
        }
    }

    /**
     * Undo the suspension before a level change. If our vanilla pipeline is
     * still installed the saved pipeline is put back; otherwise the saved
     * pipeline is destroyed. Afterwards no suspension is held.
     */
    public static void releaseBeforeLevelChange() {
        // Unlike restore, the fast branch below does no version bump or remesh.
        if (slowSuspended) {
            // The API path just re-enables shaders.
            restore();
            return;
        }
        if (!fastSuspended) return;
        try {
            Object mgr = mGetPipelineManager.invoke(null);
            @SuppressWarnings("unchecked")
            Map<Object, Object> perDim =
                    (Map<Object, Object>) fPipelinesPerDimension.get(mgr);

            if (perDim.get(savedDimension) == installedVanilla) {
                // Roll the settings back before re-installing the saved pipeline.
                restoreSettings(savedSettings);
                perDim.put(savedDimension, savedPipeline);
                fPipeline.set(mgr, savedPipeline);
            } else {
                destroySaved();
            }
        } catch (Throwable t) {
            // Cannot recover safely; state is cleared below.
        } finally {
            // The finally guarantees no suspension stays recorded even when reflection throws.
            fastSuspended = false; // no suspension left to undo
            clearState();
        }
    }

    // ---- settings snapshot / rollback -------------------------------------

    /** Copy every instance field from the settings object. */
    private static Map<Field, Object> snapshotSettings() throws IllegalAccessException {
        // Declaration order is kept, so restore writes fields back in the order they were read.
        Map<Field, Object> snap = new LinkedHashMap<>();
        // Only the concrete class's own fields are captured, not inherited ones. Values are stored
        // by reference, so objects mutated in place are not rolled back.
        for (Field f : worldRenderingSettings.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            f.setAccessible(true);
            snap.put(f, f.get(worldRenderingSettings));
        }
        return snap;
    }

    /** Write a snapshot taken by {@link #snapshotSettings} back onto the
     *  singleton. Per-field so one field that cannot be written does not block
     *  the rest. */
    private static void restoreSettings(Map<Field, Object> snap) {
        if (snap == null) return;
        snap.forEach((f, v) -> {
            try {
                // setAccessible was already applied during the snapshot. Final or otherwise
                // unwritable fields are swallowed one by one.
                f.set(worldRenderingSettings, v);
            } catch (Throwable ignored) {
                // Field cannot be written; leave it.
            }
        });
    }

    /** Destroy the saved pack pipeline. */
    private static void destroySaved() {
        // mDestroyPipeline is null until initFastPath reached it.
        if (savedPipeline != null && mDestroyPipeline != null) {
            try {
                mDestroyPipeline.invoke(savedPipeline);
            } catch (Throwable t) {
                DalnoRelMod.LOGGER.warn("[DalnoRel] Could not destroy orphaned pipeline.", t);
            }
        }
    }

    private static void clearState() {
        savedPipeline = null;
        savedDimension = null;
        installedVanilla = null;
        savedSettings = null;
    }

    private static void bumpSodiumShaderVersion(Object mgr) {
        try {
            // Plain read-then-write of an int field. Failure is ignored because remesh also
            // triggers a rebuild.
            fVersionCounter.setInt(mgr, fVersionCounter.getInt(mgr) + 1);
        } catch (Throwable ignored) { /* advisory only */ }
    }

    private static void remesh() {
        Minecraft mc = Minecraft.m_91087_();
        // Guarded for the case where no level renderer exists yet.
        if (mc.f_91060_ != null) mc.f_91060_.m_109818_();
    }

    private static void warnUserOnce() {
        if (warnedUser) return;
        // Set before the player check, so with no player the message is dropped, not deferred.
        warnedUser = true;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null) {
            mc.f_91074_.m_5661_(
                    Component.m_237113_("§e[Thermal] §7无法挂起光影包，热成像效果可能不正确 / could not suspend shader pack"),
                    false);
        }
    }
}
