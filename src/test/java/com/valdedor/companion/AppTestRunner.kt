package com.valdedor.companion

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Robolectric started as Android starts the app: the manifest's content providers (WorkManager's
 * startup provider) are created before ValdedorApp.onCreate. Each test starts as a new process,
 * with no WorkManager, startup state or database left from the one before.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    private val singletons = mapOf(
        "androidx.work.impl.WorkManagerImpl" to listOf("sDelegatedInstance", "sDefaultInstance"),
        "androidx.startup.AppInitializer" to listOf("sInstance"),
        "com.valdedor.companion.data.local.AppDatabase" to listOf("INSTANCE")
    )

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        singletons.forEach { (className, fields) ->
            val type = sandbox.robolectricClassLoader.loadClass(className)
            fields.forEach { name ->
                val field = type.getDeclaredField(name).apply { isAccessible = true }
                if (name == "INSTANCE") field.get(null)?.let { it.javaClass.getMethod("close").invoke(it) }
                field.set(null, null)
            }
        }
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
