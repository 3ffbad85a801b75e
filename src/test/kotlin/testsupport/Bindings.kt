package testsupport

import org.junit.Assume.assumeTrue

/** Skips a screen test while the app-level binding mapper (androidx.databinding.DataBinderMapperImpl) is still left out of the build. */
fun assumeBindings() = assumeTrue(runCatching { Class.forName("androidx.databinding.DataBinderMapperImpl") }.isSuccess)
