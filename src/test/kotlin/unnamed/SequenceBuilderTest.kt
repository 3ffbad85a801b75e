package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class SequenceBuilderTest {
    @Test
    fun sequenceYieldsLazilyAndRunsAfreshOnEachIteration() {
        var runs = 0
        val seq = Sequence<Int> { runs++; yield(1); yield(2) }
        assertEquals(0, runs)
        assertEquals(listOf(1, 2), seq.toList())
        assertEquals(listOf(1, 2), seq.toList())
        assertEquals(2, runs)
    }
}
