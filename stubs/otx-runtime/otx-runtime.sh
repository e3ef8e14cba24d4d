#!/bin/sh
# Stand-in for the OTX runtime server (an outside program), a shell script, to run and test the
# client's OTX task on one machine. Started as the client starts the real one:
#   otx-runtime.sh -port <port> -prj <DTS project> -lgf <log file> -log <level> [-pval]
# It listens on 127.0.0.1:<port> for the OTX TCP client library (stubs/native/otx), which runs the
# scripts itself; it writes its start and each connection to the log file, and ends once the
# client's connection is closed (quitServer/release) or when no client came within 120 s.
PORT= PRJ= LGF=/dev/null LEVEL=
while [ $# -gt 0 ]; do
    case "$1" in
        -port) PORT=$2; shift ;;
        -prj) PRJ=$2; shift ;;
        -lgf) LGF=$2; shift ;;
        -log) LEVEL=$2; shift ;;
    esac
    shift
done
[ -n "$PORT" ] || { echo "otx-runtime: -port missing" >&2; exit 2; }
mkdir -p "$(dirname "$LGF")" 2>/dev/null
echo "OTX runtime stand-in: port $PORT, project $PRJ, log level $LEVEL" >> "$LGF"
exec perl -MIO::Socket::INET -e '
    my ($port, $lgf) = @ARGV;
    my $srv = IO::Socket::INET->new(LocalAddr => "127.0.0.1", LocalPort => $port, Listen => 5, ReuseAddr => 1)
        or die "otx-runtime: cannot listen on $port: $!\n";
    open(my $log, ">>", $lgf); $log->autoflush(1);
    $srv->timeout(120);
    while (my $c = $srv->accept) {
        print $log "client connected\n";
        my $t = time; my $buf;
        while (sysread($c, $buf, 4096)) {}
        close $c;
        print $log "client disconnected\n";
        last if time - $t >= 1;     # a connection held longer than a probe: the client is done
    }
    print $log "OTX runtime stand-in ended\n";
' "$PORT" "$LGF"
