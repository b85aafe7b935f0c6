/*
 * Tests the ConverterClient command line end to end against a local SOAP stub that is started once
 * on a free port ("0"), sharing the URL it prints first through url. Each test runs the client in
 * a child JVM via run, requires exit code 0 even for usage, fault and error output, and checks the
 * combined output text.
 */
import static org.junit.Assert.*;

import java.util.Scanner;
import java.util.stream.Stream;
import org.junit.*;

public class ConverterClientTest {

    static Process service;
    static String url;

    @BeforeClass
    public static void startService() throws Exception {
        service = new ProcessBuilder("java", "stubs/TemperatureConverterServer.java", "0").start();
        // Blocks until the stub prints its URL, which it does only after its server has started
        // listening.
        url = new Scanner(service.getInputStream()).nextLine();
    }

    @AfterClass
    public static void stopService() {
        service.destroy();
    }

    // checkUsage ends the JVM, so the client runs in a child JVM.
    static String run(String... args) throws Exception {
        Process client = new ProcessBuilder(Stream.concat(Stream.of("java", "-cp",
                System.getProperty("java.class.path"), "ConverterClient"), Stream.of(args)).toArray(String[]::new))
                .redirectErrorStream(true).start();
        // Reading to end of stream before waitFor keeps the child from blocking on a full output
        // pipe.
        String out = new String(client.getInputStream().readAllBytes());
        assertEquals(out, 0, client.waitFor());
        return out;
    }

    @Test
    public void convertsCelsiusToFahrenheit() throws Exception {
        assertEquals("212.0\n", run(url, "c2f", "100"));
    }

    @Test
    public void convertsFahrenheitToCelsius() throws Exception {
        assertEquals("100.0\n", run(url, "f2c", "212"));
    }

    @Test
    public void printsFault() throws Exception {
        // k2c is neither c2f nor f2c, so the stub answers with a SOAP Fault.
        assertTrue(run(url, "k2c", "1").matches("Fault code: .+\nFault string: .+\n"));
    }

    @Test
    public void printsUsage() throws Exception {
        assertTrue(run(url, "c2f", "warm").startsWith("temperatureValue must be real number\nUsage:\n"));
        assertTrue(run(url).startsWith("Usage:\n"));
    }

    @Test
    public void printsError() throws Exception {
        // Nothing can listen on port 0.
        assertTrue(run("http://localhost:0/", "c2f", "1").matches("(?s)Error occured: .+\n\tat .+"));
    }
}
