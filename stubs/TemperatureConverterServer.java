// Stand-in for the temperature converter SOAP service that ConverterClient calls.
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import javax.xml.parsers.DocumentBuilderFactory;

public class TemperatureConverterServer {

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost",
                args.length > 0 ? Integer.parseInt(args[0]) : 8080), 0);
        server.createContext("/soap/servlet/rpcrouter", exchange -> {
            String body;
            try {
                var value = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                        .parse(exchange.getRequestBody()).getElementsByTagName("value").item(0);
                String name = value.getParentNode().getNodeName().replaceAll(".*:", "");
                if (!name.matches("c2f|f2c")) {
                    throw new IllegalArgumentException("No method " + name);
                }
                double v = Double.parseDouble(value.getTextContent());
                body = "<ns1:" + name + "Response xmlns:ns1=\"urn:temperatureConverter\"><return xsi:type=\"xsd:double\">"
                        + (name.equals("c2f") ? v * 9 / 5 + 32 : (v - 32) * 5 / 9) + "</return></ns1:" + name + "Response>";
            } catch (Exception e) {
                body = "<SOAP-ENV:Fault><faultcode>SOAP-ENV:Client</faultcode><faultstring>"
                        + e.toString().replace("&", "&amp;").replace("<", "&lt;") + "</faultstring></SOAP-ENV:Fault>";
            }
            byte[] bytes = ("<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\""
                    + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
                    + "<SOAP-ENV:Body>" + body + "</SOAP-ENV:Body></SOAP-ENV:Envelope>").getBytes();
            exchange.getResponseHeaders().set("Content-Type", "text/xml");
            exchange.sendResponseHeaders(body.contains(":Fault>") ? 500 : 200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.out.println("http://localhost:" + server.getAddress().getPort() + "/soap/servlet/rpcrouter");
    }
}
