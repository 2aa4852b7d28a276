/*
 * Stand-in del servidor de la tienda (https://tienda-backend.example), que aquí no se puede tener.
 * Escucha en 127.0.0.1 y responde a POST /productos/getData3.php con los productos del fichero JSON
 * que se le da al arrancar; a cualquier otra petición, con un error HTTP. Ver README.md.
 */
package tienda;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class ServidorTienda {

    private static final String RUTA = "/productos/getData3.php";

    private final HttpServer servidor;

    // arranca en un puerto libre con los productos del fichero
    public ServidorTienda(Path productos) throws IOException {
        final byte[] json = Files.readAllBytes(productos);
        servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        servidor.createContext("/", intercambio -> {
            if (!intercambio.getRequestURI().getPath().equals(RUTA)) {
                intercambio.sendResponseHeaders(404, -1);
            } else if (!intercambio.getRequestMethod().equals("POST")) {
                intercambio.sendResponseHeaders(405, -1);
            } else {
                intercambio.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                intercambio.sendResponseHeaders(200, json.length);
                intercambio.getResponseBody().write(json);
            }
            intercambio.close();
        });
        servidor.start();
    }

    // la dirección que la app guarda en su ajuste "url"
    public String direccion() {
        return "http://127.0.0.1:" + servidor.getAddress().getPort() + RUTA;
    }

    public void parar() {
        servidor.stop(0);
    }
}
