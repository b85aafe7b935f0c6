/*
 * Command-line client that sends one temperature value to a SOAP RPC service and prints the reply.
 * main first has checkUsage validate the arguments. It then builds a Call using SOAP encoding,
 * with the method name from args[1] and one double parameter. The call is invoked at the URL in
 * args[0], and main prints either the return value or the fault code and string.
 */
import java.net.URL;
import java.util.Vector;

import org.apache.soap.Fault;
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.Response;

public class ConverterClient {

    public static void main(String args[]) {
        try {
            // Check arguments.
            checkUsage(args);

            // Prepare the arguments for the Call object.
            URL url = new URL(args[0]);
            Call call = new Call();
            call.setTargetObjectURI("urn:temperatureConverter");
            // The method name is taken as given; checkUsage does not restrict it to c2f or f2c.
            call.setMethodName(args[1]);
            call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");

            // Create parameters vector
            Vector params = new Vector();
            // The raw string args[2] is sent under the declared type double; checkUsage has
            // already confirmed it parses.
            params.add(new Parameter("value", double.class, args[2], null));
            call.setParams(params);

            // Make the call and get the response.
            Response resp = call.invoke(url, ""); // specify SOAPActionURI

            // Check the response.
            if (resp.generatedFault()) {
                Fault fault = resp.getFault();
                System.out.println("Fault code: " + fault.getFaultCode());
                System.out.println("Fault string: " + fault.getFaultString());
            } else {
                Parameter result = resp.getReturnValue();
                System.out.println(result.getValue());
            }
        } // Catch exceptions.
        catch (Throwable e) {
            // Reached for a malformed URL, transport errors or any other Throwable.
            System.out.println("Error occured: " + e);
            e.printStackTrace();
        }
    }

    /**
     * Returns only when there are exactly three arguments and the third parses as a double.
     * Otherwise it prints usage and exits with status 0. For example, "abc" triggers a
     * NumberFormatException, which prints the number message and then the usage text.
     */
    public static void checkUsage(String[] args) {
        try {
            if (args.length == 3) {
                Double.parseDouble(args[2]);
                return;
            }
        } catch (Exception e) {
            System.out.println("temperatureValue must be real number");
        }
        System.out.println("Usage:");
        System.out.println("java " + ConverterClient.class.getName()
                + " http://hostName:8080/soap/servlet/rpcrouter c2f temperatureValue");
        System.out.println("java " + ConverterClient.class.getName()
                + " http://hostName:8080/soap/servlet/rpcrouter f2c temperatureValue");
        System.exit(0);
    }

}
